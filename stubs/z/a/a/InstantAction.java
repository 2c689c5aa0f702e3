// Stand-in for the engine (cocos2d-style): an action that happens at once.
package z.a.a;

public abstract class InstantAction extends FiniteTimeAction
{
	protected InstantAction()
	{
		super( 0 );
	}

	public void update( float t )
	{
		if( t >= 1 )
			execute();
	}

	protected abstract void execute();
}
