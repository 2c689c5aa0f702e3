package album;

import bio.group.GameController;
import spinner.ListItem;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * One friend of a friend list: id, nickname, the status shown as rank, the game they are in and
 * the viewer's relation to them (1 friend).
 */
public class Friend extends ListItem
{
    public int id;
    public String nickname;
    public byte status;
    public byte gameType;
    private byte relationship;

    private j_2 background;
    z.a.h.d_2 label;

    public Friend(int id, String nickname, byte status, byte gameType, byte relationship)
    {
        super();
        this.id = id;
        this.nickname = nickname;
        this.status = status;
        this.gameType = gameType;
        this.relationship = relationship;
        background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
        background.setAnchorPoint(c_2.ccp(0, 0));
        background.setPosition(c_2.ccp(0, 0));
        addChild(background, -1);
        label = z.a.h.d_2.makeLabel(nickname, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
        label.setAnchorPoint(c_2.ccp(0, 0.5f));
        label.setPosition(c_2.ccp(MenuConfig.itemWidth + 4, background.getContentSize().b * GameController.inverseScale / 2));
        addChild(label);
        setContentSize(f_2.make(background.getContentSize().a, background.getContentSize().b));
    }

    public int getId()
    {
        return id;
    }

    public byte getRelationship()
    {
        return relationship;
    }

    public void onBeginSelect()
    {
        super.onBeginSelect();
        background.setColor(z.a.m.j_2.ccc3(255, 255, 0));
    }

    public void onEndSelect()
    {
        super.onEndSelect();
        background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    public void resetState()
    {
        super.resetState();
        background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }
}
