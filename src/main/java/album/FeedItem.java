package album;

import bio.group.GameController;
import spinner.ListItem;
import spinner.RichTextField;
import codec.StringDecoder;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * One wall entry: who wrote it on whose wall, its text, and the photo or gift it carries (-1 when
 * none). relationship is the viewer's relation to the sender as the server gives it (1 friend).
 */
public class FeedItem extends RowItem
{
    public int id;
    public int senderId;
    public String senderName;
    public int ownerId;
    public String text;
    public int photoId;
    public int giftId;
    private byte relationship;

    public FeedItem(int id, int senderId, String senderName, int ownerId, String text, int photoId, int giftId, byte relationship)
    {
        super();
        this.id = id;
        this.senderId = senderId;
        this.senderName = senderName;
        this.ownerId = ownerId;
        this.text = text;
        this.photoId = photoId;
        this.giftId = giftId;
        this.relationship = relationship;

        addBackground();
        RichTextField label = new RichTextField(rowFont(), z.a.m.j_2.ccc3(255, 255, 255), 14,
            background.getContentSize().a - 8 * GameController.scale, 1000, 20);
        label.setEmoParse(true);
        label.setText(senderName + StringDecoder.getInstance().decode("fw==") + text);
        label.setAnchorPoint(c_2.ccp(0, 0));
        label.setPosition(c_2.ccp(4, 4));
        addChild(label);
        float h = Math.max(background.getContentSize().b, label.getContentSize().b + 8 * GameController.scale);
        background.setScaleY(h / background.getContentSize().b);
        setContentSize(f_2.make(background.getContentSize().a, h));
    }

    public byte getRelationship()
    {
        return relationship;
    }

    /** A new row with the same entry, for a list that shows it again (the comment list's head). */
    public ListItem clone()
    {
        return new FeedItem(id, senderId, senderName, ownerId, text, photoId, giftId, relationship);
    }
}
