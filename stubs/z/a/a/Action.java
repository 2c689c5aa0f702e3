// Stand-in for the engine (cocos2d-style): the base of every action run by h_2.runAction.
package z.a.a;

public abstract class Action
{
	protected z.a.h.h_2 target;
	private int tag = -1;

	public void startWithTarget( z.a.h.h_2 target )
	{
		this.target = target;
	}

	/** Advances the action by dt seconds. */
	public abstract void step( float dt );

	public abstract boolean isDone();

	public void stop()
	{
	}

	public void setTag( int tag )
	{
		this.tag = tag;
	}

	public int getTag()
	{
		return tag;
	}

	public z.a.h.h_2 getTarget()
	{
		return target;
	}
}
