// Stand-in for the engine (cocos2d-style): CCScaleTo.
package z.a.a.d;

public class k_2 extends z.a.a.IntervalAction
{
	private final float endScale;
	private float startX, startY;

	protected k_2( float duration, float scale )
	{
		super( duration );
		endScale = scale;
	}

	public static k_2 action( float duration, float scale )
	{
		return new k_2( duration, scale );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		startX = target.getScaleX();
		startY = target.getScaleY();
	}

	public void update( float t )
	{
		target.setScaleX( startX + (endScale - startX) * t );
		target.setScaleY( startY + (endScale - startY) * t );
	}
}
