package album;


/**
 * One friend of a friend list: id, nickname, the status shown as rank, the game they are in and
 * the viewer's relation to them (1 friend).
 */
public class Friend extends RowItem
{
    public int id;
    public String nickname;
    public byte status;
    public byte gameType;
    private byte relationship;
    z.a.h.d_2 label;

    public Friend(int id, String nickname, byte status, byte gameType, byte relationship)
    {
        super();
        this.id = id;
        this.nickname = nickname;
        this.status = status;
        this.gameType = gameType;
        this.relationship = relationship;
        addBackground();
        label = addLabel(nickname, rowFont(), 14, MenuConfig.itemWidth + 4, 0.5f);
    }

    public int getId()
    {
        return id;
    }

    public byte getRelationship()
    {
        return relationship;
    }
}
