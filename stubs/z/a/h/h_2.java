// Stand-in for the engine (cocos2d-style): CCNode, the root of the node tree.
// No rendering: children are kept ordered by z, geometry is tracked, actions and scheduled
// selectors advance when the director ticks the running scene.
package z.a.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class h_2
{
	/**
	 * The children, ordered by z (the same list that getChildren() gives). Copy-on-write, so that
	 * a node changed from another thread does not break a frame that walks the tree.
	 */
	protected List by_2 = new CopyOnWriteArrayList();

	protected int tag = -1;
	protected int zOrder;

	private h_2 parent;
	private final z.a.m.c_2 position = new z.a.m.c_2();
	private final z.a.m.c_2 anchorPoint = new z.a.m.c_2();
	private final z.a.m.f_2 contentSize = new z.a.m.f_2();
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private int opacity = 255;
	private Object userData;
	private boolean running;
	private boolean relativeAnchorPoint = true;

	private final List<z.a.a.Action> actions = new CopyOnWriteArrayList<z.a.a.Action>();
	private final Map<String, Timer> timers = Collections.synchronizedMap( new LinkedHashMap<String, Timer>() );
	private long tickedFrame = -1;

	private static final class Timer
	{
		final String selector;
		float interval;
		float elapsed;

		Timer( String selector, float interval )
		{
			this.selector = selector;
			this.interval = interval;
		}
	}

	public h_2()
	{
	}

	public static h_2 node()
	{
		return new h_2();
	}

	// ---- children ----

	public void addChild( h_2 child )
	{
		addChild( child, child.zOrder, child.tag );
	}

	public void addChild( h_2 child, int z )
	{
		addChild( child, z, child.tag );
	}

	public void addChild( h_2 child, int z, int tag )
	{
		if( child == null )
			throw new IllegalArgumentException( "child is null" );
		if( child.parent != null )
			child.parent.detachChild( child, false );	// a node has one parent: it moves
		child.tag = tag;
		insertChild( child, z );
		child.parent = this;
		if( running ) {
			child.onEnter();
			child.onEnterTransitionDidFinish();
		}
	}

	private void insertChild( h_2 child, int z )
	{
		child.zOrder = z;
		int i = 0;
		while( i < by_2.size() && ((h_2) by_2.get( i )).zOrder <= z )
			i++;
		by_2.add( i, child );
	}

	public void removeChild( h_2 child, boolean cleanup )
	{
		if( child != null && by_2.contains( child ) )
			detachChild( child, cleanup );
	}

	public void removeChildByTag( int tag, boolean cleanup )
	{
		h_2 child = getChildByTag( tag );
		if( child != null )
			detachChild( child, cleanup );
	}

	public void removeAllChildren( boolean cleanup )
	{
		for( Object o : new ArrayList( by_2 ) )
			detachChild( (h_2) o, cleanup );
	}

	public void removeFromParentAndCleanup( boolean cleanup )
	{
		if( parent != null )
			parent.removeChild( this, cleanup );
	}

	private void detachChild( h_2 child, boolean cleanup )
	{
		if( child.running ) {
			child.onExit();
		}
		if( cleanup )
			child.cleanup();
		by_2.remove( child );
		child.parent = null;
	}

	public void reorderChild( h_2 child, int z )
	{
		if( by_2.remove( child ) )
			insertChild( child, z );
	}

	public h_2 getChildByTag( int tag )
	{
		for( Object o : by_2 )
			if( ((h_2) o).tag == tag )
				return (h_2) o;
		return null;
	}

	public List getChildren()
	{
		return by_2;
	}

	public h_2 getParent()
	{
		return parent;
	}

	public void setParent( h_2 parent )
	{
		this.parent = parent;
	}

	public void setTag( int tag )
	{
		this.tag = tag;
	}

	public int getTag()
	{
		return tag;
	}

	public int getZOrder()
	{
		return zOrder;
	}

	// ---- geometry ----

	public void setPosition( z.a.m.c_2 p )
	{
		position.set( p.a, p.b );
	}

	public void setPosition( float x, float y )
	{
		position.set( x, y );
	}

	public z.a.m.c_2 getPosition()
	{
		return z.a.m.c_2.ccp( position.a, position.b );
	}

	public z.a.m.c_2 getPositionRef()
	{
		return position;
	}

	public void setAnchorPoint( z.a.m.c_2 p )
	{
		anchorPoint.set( p.a, p.b );
	}

	public void setAnchorPoint( float x, float y )
	{
		anchorPoint.set( x, y );
	}

	public z.a.m.c_2 getAnchorPoint()
	{
		return z.a.m.c_2.ccp( anchorPoint.a, anchorPoint.b );
	}

	public z.a.m.c_2 getAnchorPointRef()
	{
		return anchorPoint;
	}

	public void setContentSize( z.a.m.f_2 s )
	{
		contentSize.a = s.a;
		contentSize.b = s.b;
	}

	public void setContentSize( float w, float h )
	{
		contentSize.a = w;
		contentSize.b = h;
	}

	public z.a.m.f_2 getContentSize()
	{
		return z.a.m.f_2.make( contentSize.a, contentSize.b );
	}

	public z.a.m.f_2 getContentSizeRef()
	{
		return contentSize;
	}

	public void setScale( float s )
	{
		scaleX = s;
		scaleY = s;
	}

	public float getScale()
	{
		return scaleX;
	}

	public void setScaleX( float s )
	{
		scaleX = s;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public void setScaleY( float s )
	{
		scaleY = s;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public void setRotation( float r )
	{
		rotation = r;
	}

	public float getRotation()
	{
		return rotation;
	}

	public void setVisible( boolean v )
	{
		visible = v;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setOpacity( int o )
	{
		opacity = o;
	}

	public int getOpacity()
	{
		return opacity;
	}

	public void setUserData( Object data )
	{
		userData = data;
	}

	public Object getUserData()
	{
		return userData;
	}

	/** Whether the anchor point moves the node (true) or is only the pivot (false, as layers). */
	public void setRelativeAnchorPoint( boolean relative )
	{
		relativeAnchorPoint = relative;
	}

	public boolean getRelativeAnchorPoint()
	{
		return relativeAnchorPoint;
	}

	public boolean isRunning()
	{
		return running;
	}

	/** Transform from this node's space to its parent's: {a, b, c, d, tx, ty}. */
	public float[] nodeToParentTransform()
	{
		double rad = -Math.toRadians( rotation );
		float cos = (float) Math.cos( rad ), sin = (float) Math.sin( rad );
		float a = cos * scaleX, b = sin * scaleX, c = -sin * scaleY, d = cos * scaleY;
		// the anchor is the pivot of rotation and scale; it moves the node only when relative
		float ax = anchorPoint.a * contentSize.a, ay = anchorPoint.b * contentSize.b;
		float tx = position.a - (a * ax + c * ay);
		float ty = position.b - (b * ax + d * ay);
		if( !relativeAnchorPoint ) {
			tx += ax;
			ty += ay;
		}
		return new float[] { a, b, c, d, tx, ty };
	}

	public float[] nodeToWorldTransform()
	{
		float[] t = nodeToParentTransform();
		for( h_2 p = parent; p != null; p = p.parent )
			t = concat( t, p.nodeToParentTransform() );
		return t;
	}

	// t1 applied first, then t2
	private static float[] concat( float[] t1, float[] t2 )
	{
		return new float[] { t1[0] * t2[0] + t1[1] * t2[2], t1[0] * t2[1] + t1[1] * t2[3],
			t1[2] * t2[0] + t1[3] * t2[2], t1[2] * t2[1] + t1[3] * t2[3],
			t1[4] * t2[0] + t1[5] * t2[2] + t2[4], t1[4] * t2[1] + t1[5] * t2[3] + t2[5] };
	}

	private static z.a.m.c_2 apply( float[] t, float x, float y, z.a.m.c_2 out )
	{
		out.set( t[0] * x + t[2] * y + t[4], t[1] * x + t[3] * y + t[5] );
		return out;
	}

	private static z.a.m.c_2 applyInverse( float[] t, float x, float y, z.a.m.c_2 out )
	{
		float det = t[0] * t[3] - t[1] * t[2];
		if( det == 0 )
			return out;
		float dx = x - t[4], dy = y - t[5];
		out.set( (t[3] * dx - t[2] * dy) / det, (-t[1] * dx + t[0] * dy) / det );
		return out;
	}

	public z.a.m.d_2 getBoundingBox()
	{
		float[] t = nodeToParentTransform();
		float w = contentSize.a, h = contentSize.b;
		z.a.m.c_2 p = new z.a.m.c_2();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		float[][] corners = { { 0, 0 }, { w, 0 }, { 0, h }, { w, h } };
		for( float[] c : corners ) {
			apply( t, c[0], c[1], p );
			minX = Math.min( minX, p.a );
			minY = Math.min( minY, p.b );
			maxX = Math.max( maxX, p.a );
			maxY = Math.max( maxY, p.b );
		}
		return z.a.m.d_2.make( minX, minY, maxX - minX, maxY - minY );
	}

	public z.a.m.c_2 convertToNodeSpace( z.a.m.c_2 worldPoint )
	{
		return applyInverse( nodeToWorldTransform(), worldPoint.a, worldPoint.b, new z.a.m.c_2() );
	}

	public void convertToNodeSpace( float x, float y, z.a.m.c_2 out )
	{
		applyInverse( nodeToWorldTransform(), x, y, out );
	}

	public z.a.m.c_2 convertToWorldSpace( float x, float y )
	{
		return apply( nodeToWorldTransform(), x, y, new z.a.m.c_2() );
	}

	public z.a.m.c_2 convertToWorldSpace( z.a.m.c_2 p )
	{
		return convertToWorldSpace( p.a, p.b );
	}

	// ---- lifecycle ----

	public void onEnter()
	{
		for( Object o : new ArrayList( by_2 ) )
			((h_2) o).onEnter();
		running = true;
	}

	public void onEnterTransitionDidFinish()
	{
		for( Object o : new ArrayList( by_2 ) )
			((h_2) o).onEnterTransitionDidFinish();
	}

	public void onExit()
	{
		running = false;
		for( Object o : new ArrayList( by_2 ) )
			((h_2) o).onExit();
	}

	public void cleanup()
	{
		stopAllActions();
		unscheduleAllSelectors();
		for( Object o : new ArrayList( by_2 ) )
			((h_2) o).cleanup();
	}

	/** Called by the director on the running scene every frame; nothing is drawn. */
	public void visit( GL10 gl )
	{
		if( !visible )
			return;
		for( Object o : new ArrayList( by_2 ) )
			((h_2) o).visit( gl );
	}

	// ---- actions ----

	public z.a.a.Action runAction( z.a.a.Action action )
	{
		actions.remove( action );
		action.startWithTarget( this );
		actions.add( action );
		return action;
	}

	public void stopAllActions()
	{
		List<z.a.a.Action> copy = new ArrayList<z.a.a.Action>( actions );
		actions.clear();
		for( z.a.a.Action a : copy )
			a.stop();
	}

	public void stopAction( z.a.a.Action action )
	{
		if( actions.remove( action ) )
			action.stop();
	}

	public void stopAction( int tag )
	{
		for( z.a.a.Action a : actions )
			if( a.getTag() == tag ) {
				stopAction( a );
				return;
			}
	}

	public z.a.a.Action getActionByTag( int tag )
	{
		for( z.a.a.Action a : actions )
			if( a.getTag() == tag )
				return a;
		return null;
	}

	public int numberOfRunningActions()
	{
		return actions.size();
	}

	// ---- scheduler ----

	public void schedule( String selector )
	{
		schedule( selector, 0 );
	}

	public void schedule( String selector, float interval )
	{
		synchronized( timers ) {
			Timer t = timers.get( selector );
			if( t != null )
				t.interval = interval;
			else
				timers.put( selector, new Timer( selector, interval ) );
		}
	}

	public void unschedule( String selector )
	{
		timers.remove( selector );
	}

	public void unscheduleAllSelectors()
	{
		timers.clear();
	}

	public boolean isScheduled( String selector )
	{
		return timers.containsKey( selector );
	}

	/** Advances the scheduled selectors and the actions of this node and of its subtree by dt seconds. */
	public void tick( float dt, long frame )
	{
		if( tickedFrame == frame )
			return;
		tickedFrame = frame;
		List<Timer> due;
		synchronized( timers ) {
			due = new ArrayList<Timer>( timers.values() );
		}
		for( Timer t : due ) {
			if( timers.get( t.selector ) != t )
				continue;
			t.elapsed += dt;
			if( t.elapsed >= t.interval ) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				z.a.a.Selector.invoke( this, t.selector, new Class[] { float.class }, new Object[] { elapsed } );
			}
		}
		for( z.a.a.Action a : new ArrayList<z.a.a.Action>( actions ) ) {
			if( !actions.contains( a ) )
				continue;
			a.step( dt );
			if( a.isDone() && actions.remove( a ) )
				a.stop();
		}
		for( Object o : new ArrayList( by_2 ) ) {
			h_2 child = (h_2) o;
			if( child.parent == this )
				child.tick( dt, frame );
		}
	}

	/** One line per node of this subtree: class, tag, position, size, visible and what the node shows. */
	public void describe( StringBuilder sb, int depth )
	{
		for( int i = 0; i < depth; i++ )
			sb.append( "  " );
		sb.append( getClass().getName() );
		if( tag != -1 )
			sb.append( " tag=" ).append( tag );
		sb.append( " pos=" ).append( fmt( position.a ) ).append( ',' ).append( fmt( position.b ) );
		sb.append( " size=" ).append( fmt( contentSize.a ) ).append( 'x' ).append( fmt( contentSize.b ) );
		if( !visible )
			sb.append( " hidden" );
		String extra = describeContent();
		if( extra != null )
			sb.append( ' ' ).append( extra );
		sb.append( '\n' );
		for( Object o : new ArrayList( by_2 ) )
			((h_2) o).describe( sb, depth + 1 );
	}

	/** What the node shows (label text, image name), or null. */
	protected String describeContent()
	{
		return null;
	}

	static String fmt( float f )
	{
		return f == (int) f ? String.valueOf( (int) f ) : String.format( java.util.Locale.ROOT, "%.1f", f );
	}
}
