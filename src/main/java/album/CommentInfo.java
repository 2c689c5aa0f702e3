package album;

import android.graphics.Bitmap;

/**
 * One photo cache entry: the photo's id and size type, its like and comment counts, and the
 * picture once it has arrived (null while the download is pending).
 */
public class CommentInfo
{
    public int id;
    public byte type;
    public int likeCount;
    public int commentCount;
    public Bitmap bitmap;

    public CommentInfo(int id, byte type)
    {
        this.id = id;
        this.type = type;
    }
}
