// Stand-in for the engine (cocos2d-style): an action that runs over a time interval.
package z.a.a;

public abstract class IntervalAction extends FiniteTimeAction
{
	protected IntervalAction( float duration )
	{
		super( duration );
	}

	public IntervalAction reverse()
	{
		throw new UnsupportedOperationException( getClass().getName() + " has no reverse" );
	}
}
