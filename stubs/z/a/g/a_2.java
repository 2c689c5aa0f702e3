// Stand-in for the engine (cocos2d-style): CCMenu. A layer that claims a touch falling on one of its visible,
// enabled items (hit test on the item's bounds) and activates the item when the touch ends on it.
package z.a.g;

import android.view.MotionEvent;

public class a_2 extends z.a.f.b_2
{
	/** Menus are served before other touch delegates. */
	public static final int TOUCH_PRIORITY = -128;

	private c_2 selectedItem;

	public a_2()
	{
		bf = true;
		z.a.m.f_2 s = z.a.h.c_2.sharedDirector().winSize();
		setPosition( s.a / 2, s.b / 2 );
	}

	public static a_2 menu( c_2... items )
	{
		a_2 m = new a_2();
		int z = 0;
		for( c_2 item : items )
			m.addChild( item, z++ );
		return m;
	}

	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate( this, TOUCH_PRIORITY, true );
	}

	private boolean visibleOnScreen()
	{
		for( z.a.h.h_2 n = this; n != null; n = n.getParent() )
			if( !n.getVisible() )
				return false;
		return true;
	}

	/** The visible, enabled item under the touch, or null. */
	public c_2 itemForTouch( MotionEvent event )
	{
		z.a.m.c_2 p = convertToNodeSpace( z.a.h.c_2.sharedDirector().convertToGL( z.a.m.c_2.make( event.getX(), event.getY() ) ) );
		for( int i = by_2.size() - 1; i >= 0; i-- ) {
			Object o = by_2.get( i );
			if( !(o instanceof c_2) )
				continue;
			c_2 item = (c_2) o;
			if( item.getVisible() && item.getIsEnabled() && z.a.m.d_2.containsPoint( item.rect(), p ) )
				return item;
		}
		return null;
	}

	public boolean ccTouchesBegan( MotionEvent event )
	{
		if( selectedItem != null || !visibleOnScreen() )
			return false;
		selectedItem = itemForTouch( event );
		if( selectedItem == null )
			return false;
		selectedItem.selected();
		return true;
	}

	public boolean ccTouchesMoved( MotionEvent event )
	{
		c_2 item = itemForTouch( event );
		if( item != selectedItem ) {
			if( selectedItem != null )
				selectedItem.unselected();
			selectedItem = item;
			if( item != null )
				item.selected();
		}
		return true;
	}

	public boolean ccTouchesEnded( MotionEvent event )
	{
		c_2 item = selectedItem;
		selectedItem = null;
		if( item != null ) {
			item.unselected();
			if( item == itemForTouch( event ) )
				item.activate();
		}
		return true;
	}

	public boolean ccTouchesCancelled( MotionEvent event )
	{
		if( selectedItem != null )
			selectedItem.unselected();
		selectedItem = null;
		return true;
	}
}
