// Stand-in for the engine (cocos2d-style): CCGLSurfaceView. A plain Android View (nothing is drawn) that
// hands its touch events to the touch dispatcher.
package z.a.i;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class b_2 extends View
{
	public b_2( Context context )
	{
		super( context );
		setFocusable( true );
		setFocusableInTouchMode( true );
	}

	public boolean onTouchEvent( MotionEvent event )
	{
		z.a.c.d_2.sharedDispatcher().dispatch( event );
		return true;
	}
}
