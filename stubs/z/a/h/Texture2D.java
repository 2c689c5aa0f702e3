// Stand-in for the engine (cocos2d-style): a texture, known by name and size only (nothing is drawn).
// An image that cannot be found gets a plain solid placeholder of PLACEHOLDER_SIZE.
package z.a.h;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Texture2D
{
	public static final float PLACEHOLDER_SIZE = 32;
	/** The colour of the placeholder (plain grey). */
	public static final z.a.m.j_2 PLACEHOLDER_COLOR = z.a.m.j_2.ccc3( 128, 128, 128 );

	private static final Map<String, Texture2D> cache = new HashMap<String, Texture2D>();

	public final String name;
	public final float width;
	public final float height;
	public final boolean placeholder;

	public Texture2D( String name, float width, float height, boolean placeholder )
	{
		this.name = name;
		this.width = width;
		this.height = height;
		this.placeholder = placeholder;
	}

	public static synchronized Texture2D forImage( String name )
	{
		Texture2D t = cache.get( name );
		if( t == null ) {
			t = load( name );
			cache.put( name, t );
		}
		return t;
	}

	public static Texture2D forBitmap( Bitmap bitmap, String key )
	{
		if( bitmap == null )
			return new Texture2D( key, PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, true );
		return new Texture2D( key, bitmap.getWidth(), bitmap.getHeight(), false );
	}

	private static Texture2D load( String name )
	{
		Context context = c_2.sharedDirector().getContext();
		if( context != null && name != null ) {
			try {
				InputStream in = context.getAssets().open( name );
				try {
					BitmapFactory.Options o = new BitmapFactory.Options();
					o.inJustDecodeBounds = true;
					BitmapFactory.decodeStream( in, null, o );
					if( o.outWidth > 0 && o.outHeight > 0 )
						return new Texture2D( name, o.outWidth, o.outHeight, false );
				} finally {
					in.close();
				}
			} catch( Exception e ) {
				// missing image: placeholder below
			}
		}
		return new Texture2D( name, PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, true );
	}
}
