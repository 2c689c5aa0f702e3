// Stand-in for the engine (cocos2d-style): CCFadeOut, opacity 255 to 0.
package z.a.a.d;

public class e_2 extends z.a.a.IntervalAction
{
	protected e_2( float duration )
	{
		super( duration );
	}

	public static e_2 action_3( float duration )
	{
		return new e_2( duration );
	}

	public void update( float t )
	{
		target.setOpacity( (int) (255 * (1 - t)) );
	}
}
