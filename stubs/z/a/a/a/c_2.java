// Stand-in for the engine (cocos2d-style): CCRepeatForever, repeats an interval action until stopped.
package z.a.a.a;

public class c_2 extends z.a.a.Action
{
	private final z.a.a.IntervalAction inner;

	protected c_2( z.a.a.IntervalAction inner )
	{
		this.inner = inner;
	}

	public static c_2 action( z.a.a.IntervalAction inner )
	{
		return new c_2( inner );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		inner.startWithTarget( target );
	}

	public void step( float dt )
	{
		float left = inner.advance( dt );
		while( left >= 0 ) {
			inner.startWithTarget( target );
			if( inner.getDuration() <= 0 )
				break;
			left = inner.advance( left );
		}
	}

	public boolean isDone()
	{
		return false;
	}

	public void stop()
	{
		inner.stop();
	}
}
