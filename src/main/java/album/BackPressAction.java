package album;

import codec.StringDecoder;

/**
 * One comment of a comment list: its id, author and text, and the viewer's relation to the
 * author (1 friend).
 */
public class BackPressAction extends RowItem
{
    public int id;
    public int authorId;
    public String authorName;
    public String text;
    private byte relationship;
    z.a.h.d_2 label;

    public BackPressAction(int id, int authorId, String authorName, String text, byte relationship)
    {
        super();
        this.id = id;
        this.authorId = authorId;
        this.authorName = authorName;
        this.text = text;
        this.relationship = relationship;
        addBackground();
        label = addLabel(authorName + StringDecoder.getInstance().decode("fw==") + text, rowFont(), 14, MenuConfig.itemWidth + 4, 0.5f);
    }

    public byte getRelationship()
    {
        return relationship;
    }
}
