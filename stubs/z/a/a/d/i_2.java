// Stand-in for the engine (cocos2d-style): CCRotateBy.
package z.a.a.d;

public class i_2 extends z.a.a.IntervalAction
{
	private final float angle;
	private float start;

	protected i_2( float duration, float angle )
	{
		super( duration );
		this.angle = angle;
	}

	public static i_2 action( float duration, float angle )
	{
		return new i_2( duration, angle );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		start = target.getRotation();
	}

	public void update( float t )
	{
		target.setRotation( start + angle * t );
	}

	public i_2 reverse()
	{
		return new i_2( duration, -angle );
	}
}
