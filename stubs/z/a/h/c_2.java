// Stand-in for the engine (cocos2d-style): CCDirector. No GL thread and no rendering: the frame loop runs
// on the main looper (android.os.Handler), and each frame advances the scheduled selectors and actions of
// the running scene and calls visit on it. Under Robolectric the loop advances with the main looper's
// clock, e.g. ShadowLooper.idleFor(Duration.ofSeconds(1)) runs a second of frames.
package z.a.h;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

public class c_2
{
	/** Scale of the standard-definition art. */
	public static float a = 1f;
	/** Scale of the high-definition art (set by initHdMode). */
	public static float b = 1f;
	/** Whether the director runs in high-definition mode (set by initHdMode). */
	public static boolean c;
	/** The GL context handed to visit; a stand-in that does nothing (reads give zeros). */
	public static GL10 g = (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(), new Class[] { GL10.class },
		new InvocationHandler()
		{
			public Object invoke( Object proxy, Method m, Object[] args )
			{
				Class<?> r = m.getReturnType();
				if( r == boolean.class )
					return false;
				if( r == int.class )
					return 0;
				if( r == float.class )
					return 0f;
				if( m.getName().equals( "toString" ) )
					return "GL10 stand-in";
				if( m.getName().equals( "hashCode" ) )
					return System.identityHashCode( proxy );
				if( m.getName().equals( "equals" ) )
					return proxy == args[0];
				return null;
			}
		} );

	/** The screen width from which initHdMode chooses high definition. */
	public static final float HD_MIN_WIDTH = 960;

	private static c_2 instance;

	private z.a.i.b_2 view;
	private Context context;
	private boolean landscape;
	private float animationInterval = 1f / 60f;
	private h_2 runningScene;
	private boolean paused;
	private boolean looping;
	private long lastFrameTime;
	private long frame;
	private z.a.m.f_2 fixedWinSize;
	private Handler handler;

	private final Runnable frameRunnable = new Runnable()
	{
		public void run()
		{
			if( !looping )
				return;
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			step( dt );
			handler.postDelayed( this, Math.max( 1, (long) (animationInterval * 1000) ) );
		}
	};

	public static synchronized c_2 sharedDirector()
	{
		if( instance == null )
			instance = new c_2();
		return instance;
	}

	public void attachInView( z.a.i.b_2 view )
	{
		this.view = view;
		this.context = view.getContext();
	}

	public z.a.i.b_2 getOpenGLView()
	{
		return view;
	}

	public Context getContext()
	{
		return context;
	}

	public void setLandscape( boolean landscape )
	{
		this.landscape = landscape;
	}

	public void initHdMode()
	{
		c = winSize().a >= HD_MIN_WIDTH;
		b = c ? 2f : 1f;
		a = 1f;
	}

	public void setAnimationInterval( float interval )
	{
		animationInterval = interval;
	}

	/** Fixes the window size (otherwise it is the display's size, turned for landscape, else 480x320). */
	public void setWinSize( float w, float h )
	{
		fixedWinSize = z.a.m.f_2.make( w, h );
	}

	public z.a.m.f_2 winSize()
	{
		if( fixedWinSize != null )
			return z.a.m.f_2.make( fixedWinSize.a, fixedWinSize.b );
		float w = 0, h = 0;
		if( context != null ) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			w = dm.widthPixels;
			h = dm.heightPixels;
		}
		if( w <= 0 || h <= 0 ) {
			w = 480;
			h = 320;
		}
		if( landscape && w < h ) {
			float t = w;
			w = h;
			h = t;
		}
		return z.a.m.f_2.make( w, h );
	}

	/** From view coordinates (y down from the top of the window) to GL coordinates (y up). */
	public z.a.m.c_2 convertToGL( z.a.m.c_2 p )
	{
		z.a.m.c_2 out = new z.a.m.c_2();
		convertToGL( p.a, p.b, out );
		return out;
	}

	public void convertToGL( float x, float y, z.a.m.c_2 out )
	{
		out.set( x, winSize().b - y );
	}

	public void runWithScene( h_2 scene )
	{
		replaceScene( scene );
	}

	public void replaceScene( h_2 scene )
	{
		h_2 old = runningScene;
		if( old != null ) {
			old.onExit();
			old.cleanup();
		}
		runningScene = scene;
		if( scene != null ) {
			scene.onEnter();
			scene.onEnterTransitionDidFinish();
		}
		startAnimation();
	}

	public h_2 getRunningScene()
	{
		return runningScene;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	public boolean isPaused()
	{
		return paused;
	}

	/** Starts (or restarts) the frame loop on the main looper. */
	public void startAnimation()
	{
		if( handler != null )
			handler.removeCallbacks( frameRunnable );
		if( Looper.getMainLooper() == null )
			return;	// no Android main loop: frames come only from step()
		looping = true;
		handler = new Handler( Looper.getMainLooper() );
		lastFrameTime = SystemClock.uptimeMillis();
		handler.postDelayed( frameRunnable, Math.max( 1, (long) (animationInterval * 1000) ) );
	}

	public void stopAnimation()
	{
		looping = false;
		if( handler != null )
			handler.removeCallbacks( frameRunnable );
	}

	/** Ends the running scene and stops the loop. */
	public void end()
	{
		stopAnimation();
		if( runningScene != null ) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = null;
		z.a.c.d_2.sharedDispatcher().removeAllDelegates();
	}

	/** Ends the running scene and forgets the director, its touch delegates and the HD flags (a fresh start). */
	public static synchronized void reset()
	{
		if( instance != null )
			instance.end();
		instance = null;
		z.a.c.d_2.sharedDispatcher().removeAllDelegates();
		a = 1f;
		b = 1f;
		c = false;
	}

	/** One frame: advances selectors and actions by dt seconds (unless paused), then visits the scene. */
	public void step( float dt )
	{
		h_2 scene = runningScene;
		if( scene == null )
			return;
		frame++;
		if( !paused )
			scene.tick( dt, frame );
		scene.visit( g );
	}

	/** The running scene as text, one node a line: class, tag, position, size, visible, text or image. */
	public static String describeScene()
	{
		h_2 scene = sharedDirector().runningScene;
		if( scene == null )
			return "(no running scene)\n";
		StringBuilder sb = new StringBuilder();
		scene.describe( sb, 0 );
		return sb.toString();
	}
}
