// Stand-in for the engine (cocos2d-style): CCLayer. It fills the window, its anchor point is only the pivot,
// and when touch-enabled it registers with the touch dispatcher on enter and leaves it on exit.
package z.a.f;

import android.view.MotionEvent;

public class b_2 extends z.a.h.h_2
{
	/** Whether the layer takes touches (isTouchEnabled). */
	protected boolean bf;

	public b_2()
	{
		z.a.m.f_2 s = z.a.h.c_2.sharedDirector().winSize();
		setRelativeAnchorPoint( false );
		setAnchorPoint( 0.5f, 0.5f );
		setContentSize( s.a, s.b );
	}

	public static b_2 node_2()
	{
		return new b_2();
	}

	public void setIsTouchEnabled( boolean enabled )
	{
		if( bf == enabled )
			return;
		bf = enabled;
		if( isRunning() ) {
			if( enabled )
				registerWithTouchDispatcher();
			else
				z.a.c.d_2.sharedDispatcher().removeDelegate( this );
		}
	}

	public boolean isTouchEnabled()
	{
		return bf;
	}

	/** Registers this layer for every touch (a standard delegate); layers that claim touches override it. */
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addDelegate( this, 0 );
	}

	public void onEnter()
	{
		if( bf )
			registerWithTouchDispatcher();
		super.onEnter();
	}

	public void onExit()
	{
		z.a.c.d_2.sharedDispatcher().removeDelegate( this );
		super.onExit();
	}

	public boolean ccTouchesBegan( MotionEvent event )
	{
		return false;
	}

	public boolean ccTouchesMoved( MotionEvent event )
	{
		return false;
	}

	public boolean ccTouchesEnded( MotionEvent event )
	{
		return false;
	}

	public boolean ccTouchesCancelled( MotionEvent event )
	{
		return false;
	}
}
