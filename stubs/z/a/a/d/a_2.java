// Stand-in for the engine (cocos2d-style): CCAnimate, shows the frames of an animation on a sprite in turn.
package z.a.a.d;

public class a_2 extends z.a.a.IntervalAction
{
	private final z.a.h.a_2 animation;
	private final boolean restoreOriginalFrame;
	private z.a.h.l_2 originalFrame;

	protected a_2( float duration, z.a.h.a_2 animation, boolean restoreOriginalFrame )
	{
		super( duration );
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static a_2 action( float duration, z.a.h.a_2 animation, boolean restoreOriginalFrame )
	{
		return new a_2( duration, animation, restoreOriginalFrame );
	}

	public void startWithTarget( z.a.h.h_2 target )
	{
		super.startWithTarget( target );
		if( target instanceof z.a.h.j_2 )
			originalFrame = ((z.a.h.j_2) target).displayedFrame();
	}

	public void update( float t )
	{
		java.util.List<z.a.h.l_2> frames = animation.frames();
		if( frames.isEmpty() || !(target instanceof z.a.h.j_2) )
			return;
		int i = Math.min( frames.size() - 1, (int) (t * frames.size()) );
		((z.a.h.j_2) target).setDisplayFrame( frames.get( i ) );
	}

	public void stop()
	{
		if( restoreOriginalFrame && target instanceof z.a.h.j_2 )
			((z.a.h.j_2) target).setDisplayFrame( originalFrame );
	}
}
