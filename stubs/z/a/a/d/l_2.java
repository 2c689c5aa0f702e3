// Stand-in for the engine (cocos2d-style): CCSequence, runs its actions one after the other.
// The same action may appear more than once; each is restarted when its turn comes.
package z.a.a.d;

public class l_2 extends z.a.a.IntervalAction
{
	private final z.a.a.FiniteTimeAction[] actions;
	private int index;
	private boolean started;

	protected l_2( z.a.a.FiniteTimeAction[] actions )
	{
		super( total( actions ) );
		this.actions = actions;
	}

	private static float total( z.a.a.FiniteTimeAction[] actions )
	{
		float d = 0;
		for( z.a.a.FiniteTimeAction a : actions )
			d += a.getDuration();
		return d;
	}

	public static l_2 actions( z.a.a.FiniteTimeAction first, z.a.a.FiniteTimeAction... rest )
	{
		z.a.a.FiniteTimeAction[] all = new z.a.a.FiniteTimeAction[rest.length + 1];
		all[0] = first;
		System.arraycopy( rest, 0, all, 1, rest.length );
		return new l_2( all );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		index = 0;
		started = false;
	}

	public float advance( float dt )
	{
		if( isDone() )
			return dt;
		elapsed += dt;
		float left = dt;
		while( index < actions.length ) {
			z.a.a.FiniteTimeAction a = actions[index];
			if( !started ) {
				a.startWithTarget( target );
				started = true;
			}
			left = a.advance( left );
			if( left < 0 )
				return -1;
			a.stop();
			index++;
			started = false;
		}
		markDone();
		return left;
	}

	public void update( float t )
	{
	}

	public void stop()
	{
		if( started && index < actions.length )
			actions[index].stop();
	}

	public l_2 reverse()
	{
		z.a.a.FiniteTimeAction[] r = new z.a.a.FiniteTimeAction[actions.length];
		for( int i = 0; i < actions.length; i++ ) {
			z.a.a.FiniteTimeAction a = actions[actions.length - 1 - i];
			r[i] = a instanceof z.a.a.IntervalAction ? ((z.a.a.IntervalAction) a).reverse() : a;
		}
		return new l_2( r );
	}
}
