package album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import z.a.h.j_2;

/**
 * Photos by id and size type. A photo not yet cached is queued once in pendingRequests, which
 * PhotoDownloadWorker empties; its answer reaches updateCacheItem. An answer is the photo's int
 * id, byte type, int like count and int comment count (13 bytes), then the image bytes.
 */
public class PhotoCache
{
    private static PhotoCache instance;

    /** Name of the record store the cache is kept under; clearing data deletes it. */
    public static String storeName = "photo_cache";

    public Vector pendingRequests = new Vector();
    private Hashtable items = new Hashtable();

    public static PhotoCache getInstance()
    {
        if (instance == null)
        {
            instance = new PhotoCache();
        }
        return instance;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    /**
     * Width and height the server scales a photo of this type to: 1 list thumbnail, 4 photo
     * viewer, 7 card avatar, 8 album grid cell.
     */
    public static short[] getDimensionByType(byte type)
    {
        switch (type)
        {
            case 4:
                return new short[]{480, 320};
            case 7:
                return new short[]{60, 60};
            case 8:
                return new short[]{MenuConfig.widthLimit > 0 ? (short) MenuConfig.widthLimit : 71, 71};
            default:
                return new short[]{(short) MenuConfig.itemWidth, (short) MenuConfig.itemWidth};
        }
    }

    private static Object key(int id, byte type)
    {
        return Long.valueOf(((long) id << 8) | (type & 0xff));
    }

    /**
     * The cache entry, created and queued for download on the first call; its bitmap stays null
     * until the photo arrives.
     */
    public synchronized CommentInfo findCacheItem(int id, byte type)
    {
        CommentInfo info = (CommentInfo) items.get(key(id, type));
        if (info == null)
        {
            info = new CommentInfo(id, type);
            items.put(key(id, type), info);
            pendingRequests.add(info);
        }
        return info;
    }

    /** A new sprite of the photo, or null while it is not there yet. */
    public j_2 findCPhoto(int id, byte type)
    {
        Bitmap bitmap = findCacheItem(id, type).bitmap;
        if (bitmap == null)
        {
            return null;
        }
        return j_2.sprite(bitmap, String.valueOf(key(id, type)));
    }

    public Bitmap findPhoto2(CommentInfo info)
    {
        return info == null ? null : info.bitmap;
    }

    /**
     * Stores one answer. Returns the entry, or null when the data is short or is no image.
     */
    public synchronized CommentInfo updateCacheItem(byte[] data)
    {
        if (data == null || data.length <= 13)
        {
            return null;
        }
        try
        {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int id = in.readInt();
            byte type = in.readByte();
            int likes = in.readInt();
            int comments = in.readInt();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 13, data.length - 13);
            if (bitmap == null)
            {
                return null;
            }
            CommentInfo info = (CommentInfo) items.get(key(id, type));
            if (info == null)
            {
                info = new CommentInfo(id, type);
                items.put(key(id, type), info);
            }
            pendingRequests.remove(info);
            info.likeCount = likes;
            info.commentCount = comments;
            info.bitmap = bitmap;
            return info;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public synchronized void deleteAllItems()
    {
        items.clear();
        pendingRequests.removeAllElements();
    }
}
