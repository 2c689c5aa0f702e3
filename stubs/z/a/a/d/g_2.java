// Stand-in for the engine (cocos2d-style): CCMoveBy.
package z.a.a.d;

public class g_2 extends z.a.a.IntervalAction
{
	private final float dx, dy;
	private float startX, startY;

	protected g_2( float duration, float dx, float dy )
	{
		super( duration );
		this.dx = dx;
		this.dy = dy;
	}

	public static g_2 action_3( float duration, z.a.m.c_2 delta )
	{
		return new g_2( duration, delta.a, delta.b );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		startX = target.getPositionRef().a;
		startY = target.getPositionRef().b;
	}

	public void update( float t )
	{
		target.setPosition( startX + dx * t, startY + dy * t );
	}

	public g_2 reverse()
	{
		return new g_2( duration, -dx, -dy );
	}
}
