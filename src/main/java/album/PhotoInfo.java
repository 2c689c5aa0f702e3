package album;

import codec.StringDecoder;

/**
 * One entry of the request list: the request id that accept and decline send, who sent it and
 * its text.
 */
public class PhotoInfo extends RowItem
{
    private int id;
    public String senderName;
    public String text;
    z.a.h.d_2 label;

    public PhotoInfo(int id, String senderName, String text)
    {
        super();
        this.id = id;
        this.senderName = senderName;
        this.text = text;
        addBackground();
        label = addLabel(senderName + StringDecoder.getInstance().decode("fw==") + text, rowFont(), 14, MenuConfig.itemWidth + 4, 0.5f);
    }

    public int getId()
    {
        return id;
    }
}
