/*
 * Runs forever as a background loop that takes the first queued photo request from the shared
 * PhotoCache, scales its type's dimensions, and downloads the image over HTTP from photoBaseUrl. A
 * download that succeeds is passed to PhotoCache.updateCacheItem. A null or short response, a null
 * result from that update, or any exception instead marks the request to be asked for again over
 * the game connection. Every pass ends with a 10 ms sleep, whether or not the queue held anything.
 */
package album;

import bio.group.ByteUtils;
import codec.StringDecoder;

public class PhotoDownloadWorker implements Runnable
{

    public PhotoDownloadWorker()
    {
    }

    @Override
    public void run()
    {
        byte _data[];
        short size[];
        CommentInfo _info;
        do
        {
            // The size check keeps get(0) from throwing on an empty queue. The head is read and
            // then removed in two separate calls.
            if (PhotoCache.getInstance().pendingRequests.size() > 0)
            {
                boolean reGet;
                reGet = false;
                _info = (CommentInfo) PhotoCache.getInstance().pendingRequests.get(0);
                PhotoCache.getInstance().pendingRequests.remove(0);
                // Width and height are multiplied by photoScale and cut to short. For example,
                // 100x80 at scale 1.5 becomes 150x120. These scaled values go into both the URL
                // and the fallback request.
                size = PhotoCache.getDimensionByType(_info.type);
                {
                    short _width, _height;

                    _width = size[0];
                    _height = size[1];

                    size[0] = (short) (_width * bio.group.GameController.photoScale);
                    size[1] = (short) (_height * bio.group.GameController.photoScale);
                }

                try
                {
                    _data = ByteUtils.getBytesFromURL("" + bio.group.GameController.photoBaseUrl + String.format(StringDecoder.getInstance().decode("eh4LHQ0fKyUKHSAxChZEVRBtARAoCw0BEB8aFBEANQteVx1WAyIBDS1TRhZfGBEiAhExU0YW"), _info.id, _info.type, size[0], size[1]));
                    // A null result or one of 13 bytes or fewer counts as a failed download,
                    // without calling the cache.
                    if (_data == null || _data.length <= 13)
                    {
                        reGet = true;
                    }
                    else if (PhotoCache.getInstance().updateCacheItem(_data) == null)
                    {
                        reGet = true;
                    }
                }
                catch (Exception _ex)
                {
                    // Only exceptions raise photoFetchFailures; short responses and rejected cache
                    // updates do not.
                    bio.group.GameController.photoFetchFailures++;
                    reGet = true;
                }
                // Fall back to requesting the photo over the game connection
                if (reGet && bio.group.GameController.connection != null)
                {
                    // When connection is null the request is not sent and not put back in the
                    // queue, so it is dropped.
                    bio.group.GameController.connection.sendGetPhotoReq(_info.id, _info.type, size[0], size[1]);
                }
            }
            try
            {
                // The pause runs after every pass, so at most one request is handled about every
                // 10 ms. An interrupt is swallowed and the loop goes on.
                Thread.sleep(10L);
            }
            catch (InterruptedException _ex)
            {
            }
        }
        while (true);
    }
}
