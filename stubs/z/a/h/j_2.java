// Stand-in for the engine (cocos2d-style): CCSprite. Nothing is drawn; the sprite keeps its image name,
// texture rect, colour and opacity. A missing image gives a plain solid placeholder (Texture2D).
package z.a.h;

import android.graphics.Bitmap;

public class j_2 extends h_2
{
	private Texture2D texture;
	private z.a.m.d_2 textureRect = new z.a.m.d_2();
	private z.a.m.j_2 color = z.a.m.j_2.a;
	private l_2 frame;

	public j_2()
	{
		setAnchorPoint( 0.5f, 0.5f );
	}

	public j_2( String file )
	{
		this();
		setTexture( Texture2D.forImage( file ) );
	}

	public static j_2 sprite( String file )
	{
		return new j_2( file );
	}

	public static j_2 sprite( String file, z.a.m.d_2 rect )
	{
		j_2 s = new j_2( file );
		s.setTextureRect( rect );
		return s;
	}

	public static j_2 sprite( l_2 frame )
	{
		j_2 s = new j_2();
		s.setDisplayFrame( frame );
		return s;
	}

	public static j_2 sprite( Bitmap bitmap, String key )
	{
		j_2 s = new j_2();
		s.setTexture( Texture2D.forBitmap( bitmap, key ) );
		return s;
	}

	public void setTexture( Texture2D t )
	{
		texture = t;
		if( t != null )
			setTextureRect( z.a.m.d_2.make( 0, 0, t.width, t.height ) );
	}

	public Texture2D getTexture()
	{
		return texture;
	}

	public void setTextureRect( z.a.m.d_2 rect )
	{
		textureRect = z.a.m.d_2.make( rect.a.a, rect.a.b, rect.b.a, rect.b.b );
		setContentSize( rect.b.a, rect.b.b );
	}

	public z.a.m.d_2 getTextureRect()
	{
		return z.a.m.d_2.make( textureRect.a.a, textureRect.a.b, textureRect.b.a, textureRect.b.b );
	}

	public void setDisplayFrame( l_2 frame )
	{
		this.frame = frame;
		if( frame != null ) {
			texture = frame.getTexture();
			setTextureRect( frame.getRect() );
		}
	}

	public l_2 displayedFrame()
	{
		if( frame == null && texture != null )
			return l_2.frame( texture, getTextureRect(), z.a.m.c_2.zero() );
		return frame;
	}

	public void setColor( z.a.m.j_2 c )
	{
		color = c;
	}

	public z.a.m.j_2 getColor()
	{
		return color;
	}

	protected String describeContent()
	{
		if( texture == null )
			return null;
		return "image=" + texture.name + (texture.placeholder ? " (placeholder)" : "");
	}
}
