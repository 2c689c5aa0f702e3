// Stand-in for the engine (cocos2d-style): CCDelayTime.
package z.a.a.d;

public class c_2 extends z.a.a.IntervalAction
{
	protected c_2( float duration )
	{
		super( duration );
	}

	public static c_2 action_3( float duration )
	{
		return new c_2( duration );
	}

	public void update( float t )
	{
	}

	public z.a.a.IntervalAction reverse()
	{
		return new c_2( duration );
	}
}
