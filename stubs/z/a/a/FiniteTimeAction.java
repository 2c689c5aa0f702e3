// Stand-in for the engine (cocos2d-style): an action with a duration.
package z.a.a;

public abstract class FiniteTimeAction extends Action
{
	protected float duration;
	protected float elapsed;
	private boolean done;

	protected FiniteTimeAction( float duration )
	{
		this.duration = duration;
	}

	public float getDuration()
	{
		return duration;
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		elapsed = 0;
		done = false;
	}

	public void step( float dt )
	{
		advance( dt );
	}

	/**
	 * Advances by dt seconds; returns the time left over once the action has finished
	 * (0 or more), or -1 while it is still running.
	 */
	public float advance( float dt )
	{
		if( done )
			return dt;
		elapsed += dt;
		update( duration <= 0 ? 1 : Math.min( 1f, elapsed / duration ) );
		if( elapsed >= duration ) {
			done = true;
			return elapsed - duration;
		}
		return -1;
	}

	/** Sets the state for the fraction t (0..1) of the duration. */
	public abstract void update( float t );

	protected void markDone()
	{
		done = true;
	}

	public boolean isDone()
	{
		return done;
	}
}
