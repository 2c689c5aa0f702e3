// Stand-in for the engine (cocos2d-style): CCTouchDispatcher. The GL view hands it every MotionEvent.
// Targeted delegates are served first, by priority (lower first; among equals the later added first):
// the one whose ccTouchesBegan returns true claims the touch and gets its Moved/Ended/Cancelled, and if it
// swallows, no delegate after it sees the touch. Standard delegates then get every phase not swallowed.
package z.a.c;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

public class d_2
{
	private static final class Handler
	{
		final z.a.f.b_2 delegate;
		final int priority;
		final boolean swallows;
		final boolean targeted;

		Handler( z.a.f.b_2 delegate, int priority, boolean swallows, boolean targeted )
		{
			this.delegate = delegate;
			this.priority = priority;
			this.swallows = swallows;
			this.targeted = targeted;
		}
	}

	private static final d_2 instance = new d_2();

	private final List<Handler> targeted = new ArrayList<Handler>();
	private final List<Handler> standard = new ArrayList<Handler>();
	private final List<Handler> claimers = new ArrayList<Handler>();
	private boolean swallowed;
	private boolean dispatchEvents = true;

	public static d_2 sharedDispatcher()
	{
		return instance;
	}

	public void addTargetedDelegate( z.a.f.b_2 delegate, int priority, boolean swallowsTouches )
	{
		add( targeted, new Handler( delegate, priority, swallowsTouches, true ) );
	}

	public void addDelegate( z.a.f.b_2 delegate, int priority )
	{
		add( standard, new Handler( delegate, priority, false, false ) );
	}

	private static void add( List<Handler> list, Handler h )
	{
		int at = 0;
		for( Handler o : list ) {
			if( o.delegate == h.delegate )
				return;
			if( o.priority < h.priority )
				at++;
		}
		list.add( at, h );
	}

	public void removeDelegate( z.a.f.b_2 delegate )
	{
		remove( targeted, delegate );
		remove( standard, delegate );
		remove( claimers, delegate );
	}

	private static void remove( List<Handler> list, z.a.f.b_2 delegate )
	{
		for( int i = list.size() - 1; i >= 0; i-- )
			if( list.get( i ).delegate == delegate )
				list.remove( i );
	}

	public void removeAllDelegates()
	{
		targeted.clear();
		standard.clear();
		claimers.clear();
	}

	public void setDispatchEvents( boolean dispatch )
	{
		dispatchEvents = dispatch;
	}

	/** Delivers one touch event; returns whether any delegate took it. */
	public boolean dispatch( MotionEvent event )
	{
		if( !dispatchEvents )
			return false;
		switch( event.getActionMasked() ) {
		case MotionEvent.ACTION_DOWN:
			return began( event );
		case MotionEvent.ACTION_MOVE:
			return follow( event, MotionEvent.ACTION_MOVE );
		case MotionEvent.ACTION_UP:
			return follow( event, MotionEvent.ACTION_UP );
		case MotionEvent.ACTION_CANCEL:
			return follow( event, MotionEvent.ACTION_CANCEL );
		default:
			return false;
		}
	}

	private boolean began( MotionEvent event )
	{
		claimers.clear();
		swallowed = false;
		for( Handler h : new ArrayList<Handler>( targeted ) ) {
			if( !targeted.contains( h ) || !h.delegate.isRunning() )
				continue;
			if( h.delegate.ccTouchesBegan( event ) ) {
				claimers.add( h );
				if( h.swallows ) {
					swallowed = true;
					break;
				}
			}
		}
		boolean taken = !claimers.isEmpty();
		if( !swallowed )
			for( Handler h : new ArrayList<Handler>( standard ) )
				if( standard.contains( h ) && h.delegate.isRunning() )
					taken |= h.delegate.ccTouchesBegan( event );
		return taken;
	}

	private boolean follow( MotionEvent event, int action )
	{
		boolean taken = false;
		for( Handler h : new ArrayList<Handler>( claimers ) )
			if( claimers.contains( h ) )
				taken |= call( h.delegate, event, action );
		if( !swallowed )
			for( Handler h : new ArrayList<Handler>( standard ) )
				if( standard.contains( h ) && h.delegate.isRunning() )
					taken |= call( h.delegate, event, action );
		if( action != MotionEvent.ACTION_MOVE ) {
			claimers.clear();
			swallowed = false;
		}
		return taken;
	}

	private static boolean call( z.a.f.b_2 d, MotionEvent event, int action )
	{
		if( action == MotionEvent.ACTION_MOVE )
			return d.ccTouchesMoved( event );
		if( action == MotionEvent.ACTION_UP )
			return d.ccTouchesEnded( event );
		return d.ccTouchesCancelled( event );
	}
}
