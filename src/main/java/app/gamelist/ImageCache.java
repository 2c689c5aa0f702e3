package app.gamelist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Icons of the other-games list, by image address. The first request for an address starts its
 * download and gives null; once the picture is in, each request gives a new sprite of it.
 */
public class ImageCache {
	private static ImageCache instance;
	private final HashMap images = new HashMap();
	private final HashMap loading = new HashMap();

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public z.a.h.j_2 getImage(String address) {
		if (address == null || address.length() == 0) {
			return null;
		}
		Bitmap bitmap;
		synchronized (images) {
			bitmap = (Bitmap) images.get(address);
			if (bitmap == null && !loading.containsKey(address)) {
				loading.put(address, Boolean.TRUE);
				load(address);
			}
		}
		return bitmap == null ? null : z.a.h.j_2.sprite(bitmap, null);
	}

	/**
	 * Stores a picture for an address (the download does it when done).
	 */
	public void putImage(String address, Bitmap bitmap) {
		synchronized (images) {
			images.put(address, bitmap);
			loading.remove(address);
		}
	}

	private void load(final String address) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				InputStream in = null;
				try {
					in = new URL(address).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					if (bitmap != null) {
						putImage(address, bitmap);
					}
				} catch (Exception e) {
					synchronized (images) {
						loading.remove(address);
					}
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (Exception e) {
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
