// Stand-in for the engine (cocos2d-style): an ease wrapper (ease out with the given rate).
package z.a.a.b;

public class c_2 extends z.a.a.IntervalAction
{
	private final z.a.a.IntervalAction inner;
	private final float rate;

	protected c_2( z.a.a.IntervalAction inner, float rate )
	{
		super( inner.getDuration() );
		this.inner = inner;
		this.rate = rate;
	}

	public static c_2 action_3( z.a.a.IntervalAction inner, float rate )
	{
		return new c_2( inner, rate );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		inner.startWithTarget( target );
	}

	public void update( float t )
	{
		inner.update( rate == 0 ? t : (float) Math.pow( t, 1 / rate ) );
	}

	public void stop()
	{
		inner.stop();
	}
}
