// Stand-in for the engine (cocos2d-style): CCMoveTo.
package z.a.a.d;

public class h_2 extends z.a.a.IntervalAction
{
	private final float endX, endY;
	private float startX, startY;

	protected h_2( float duration, float x, float y )
	{
		super( duration );
		endX = x;
		endY = y;
	}

	public static h_2 action( float duration, z.a.m.c_2 position )
	{
		return new h_2( duration, position.a, position.b );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		startX = target.getPositionRef().a;
		startY = target.getPositionRef().b;
	}

	public void update( float t )
	{
		target.setPosition( startX + (endX - startX) * t, startY + (endY - startY) * t );
	}
}
