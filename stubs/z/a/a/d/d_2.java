// Stand-in for the engine (cocos2d-style): CCFadeIn, opacity 0 to 255.
package z.a.a.d;

public class d_2 extends z.a.a.IntervalAction
{
	protected d_2( float duration )
	{
		super( duration );
	}

	public static d_2 action_3( float duration )
	{
		return new d_2( duration );
	}

	public void update( float t )
	{
		target.setOpacity( (int) (255 * t) );
	}
}
