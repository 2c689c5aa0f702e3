// Stand-in for the engine (cocos2d-style): a scroll view. Children go into an inner container, which a
// drag inside the view moves within bounds; the content offset is the container's position.
package z.a.d.a;

import android.view.MotionEvent;

public class b_2 extends z.a.f.b_2
{
	public static final int HORIZONTAL = 0, VERTICAL = 1, BOTH = 2;

	/** Scroll direction: HORIZONTAL, VERTICAL or BOTH. */
	public int l = BOTH;
	/** Whether the content bounces at the edges (nothing is animated here). */
	public boolean d;

	private z.a.h.h_2 container;
	private final z.a.m.f_2 viewSize = new z.a.m.f_2();
	private boolean clipToBounds = true;
	private z.a.m.c_2 lastTouch;

	public b_2()
	{
		setRelativeAnchorPoint( true );
		setAnchorPoint( 0, 0 );
		container = new z.a.h.h_2();
		container.setAnchorPoint( 0, 0 );
		super.addChild( container, 0, -1 );
		bf = true;
	}

	public static b_2 view( z.a.m.f_2 size )
	{
		b_2 v = new b_2();
		v.setViewSize( size );
		return v;
	}

	public void setViewSize( z.a.m.f_2 size )
	{
		viewSize.a = size.a;
		viewSize.b = size.b;
		super.setContentSize( size.a, size.b );
	}

	public z.a.m.f_2 getViewSize()
	{
		return z.a.m.f_2.make( viewSize.a, viewSize.b );
	}

	/** The size of the scrolled content (the container's size). */
	public void setContentSize( z.a.m.f_2 size )
	{
		setContentSize( size.a, size.b );
	}

	public void setContentSize( float w, float h )
	{
		if( container == null )
			super.setContentSize( w, h );	// while the layer is being built
		else
			container.setContentSize( w, h );
	}

	public z.a.m.f_2 getContentSize()
	{
		return container == null ? super.getContentSize() : container.getContentSize();
	}

	public void setContentOffset( z.a.m.c_2 offset )
	{
		container.setPosition( offset );
	}

	public z.a.m.c_2 getContentOffset()
	{
		return container.getPosition();
	}

	public void setClipToBounds( boolean clip )
	{
		clipToBounds = clip;
	}

	public boolean getClipToBounds()
	{
		return clipToBounds;
	}

	public z.a.h.h_2 getContainer()
	{
		return container;
	}

	public void addChild( z.a.h.h_2 child )
	{
		container.addChild( child );
	}

	public void addChild( z.a.h.h_2 child, int z )
	{
		container.addChild( child, z );
	}

	public void addChild( z.a.h.h_2 child, int z, int tag )
	{
		container.addChild( child, z, tag );
	}

	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate( this, 0, false );
	}

	private z.a.m.c_2 touchInView( MotionEvent event )
	{
		z.a.m.c_2 gl = z.a.h.c_2.sharedDirector().convertToGL( z.a.m.c_2.make( event.getX(), event.getY() ) );
		return convertToNodeSpace( gl );
	}

	public boolean ccTouchesBegan( MotionEvent event )
	{
		for( z.a.h.h_2 n = this; n != null; n = n.getParent() )
			if( !n.getVisible() )
				return false;
		z.a.m.c_2 p = touchInView( event );
		if( !z.a.m.d_2.containsPoint( z.a.m.d_2.make( 0, 0, viewSize.a, viewSize.b ), p ) )
			return false;
		lastTouch = p;
		return true;
	}

	public boolean ccTouchesMoved( MotionEvent event )
	{
		if( lastTouch == null )
			return false;
		z.a.m.c_2 p = touchInView( event );
		z.a.m.c_2 o = container.getPosition();
		float x = o.a, y = o.b;
		if( l != VERTICAL )
			x += p.a - lastTouch.a;
		if( l != HORIZONTAL )
			y += p.b - lastTouch.b;
		z.a.m.f_2 c = container.getContentSize();
		x = Math.max( Math.min( 0, viewSize.a - c.a ), Math.min( 0, x ) );
		y = Math.max( Math.min( 0, viewSize.b - c.b ), Math.min( 0, y ) );
		container.setPosition( x, y );
		lastTouch = p;
		return true;
	}

	public boolean ccTouchesEnded( MotionEvent event )
	{
		lastTouch = null;
		return false;
	}

	public boolean ccTouchesCancelled( MotionEvent event )
	{
		lastTouch = null;
		return false;
	}
}
