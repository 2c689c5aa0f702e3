package spinner;

import android.view.MotionEvent;

import bio.group.GameController;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Scrolling list of ListItem rows inside a parent node. The viewport is the parent's content size
 * less the four insets (left, top, bottom, right); rows stack from the top. A finger going down
 * on a row calls its onBeginSelect; a drag beyond GameController.moveThreshold scrolls the list
 * and resets the row; a tap ends the row's selection, makes it selectedItem and calls the
 * item-selected target with the list.
 */
public class ListMenu extends z.a.f.b_2
{
	/** The row last chosen by a tap; null until one is. */
	public ListItem selectedItem;
	protected z.a.h.h_2 parentNode;
	protected float insetLeft;
	protected float insetTop;
	protected float insetBottom;
	protected float insetRight;
	protected Vector items = new Vector();
	protected z.a.h.h_2 container;
	/** Height of all rows together, in list units. */
	protected float contentHeight;
	/** How far the rows are scrolled up, from 0 to contentHeight less the viewport height. */
	protected float scrollOffset;
	protected Object selectTarget;
	protected String selectSelector;
	private Method selectMethod;
	private ListItem pressedItem;
	private boolean scrolling;
	private z.a.m.c_2 touchStart;
	private float startOffset;
	private Vector appeared = new Vector();

	public ListMenu(z.a.h.h_2 parent, float left, float top, float bottom, float right)
	{
		super();
		bf = true;
		parentNode = parent;
		insetLeft = left;
		insetTop = top;
		insetBottom = bottom;
		insetRight = right;
		container = z.a.h.h_2.node();
		container.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		addChild(container);
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		fitToParent();
	}

	/** The list covers its parent's content size. */
	protected void fitToParent()
	{
		if (parentNode != null) {
			setContentSize(z.a.m.f_2.make(parentNode.getContentSize().a, parentNode.getContentSize().b));
		}
	}

	protected float viewWidth()
	{
		return getContentSize().a - insetLeft - insetRight;
	}

	protected float viewHeight()
	{
		return getContentSize().b - insetTop - insetBottom;
	}

	public void setItemSelectedTarget(Object target, String selector)
	{
		selectTarget = target;
		selectSelector = selector;
		selectMethod = MenuItemBase.findTarget(target, selector);
	}

	/** Replaces the rows; onActivate lays them out. */
	public void setList(Vector list, z.a.h.h_2 parent)
	{
		clearList(parent);
		for (int i = 0; i < list.size(); i++) {
			items.addElement(list.elementAt(i));
		}
	}

	/** Removes every row. */
	public void clearList(z.a.h.h_2 parent)
	{
		if (parent != null) {
			parentNode = parent;
		}
		container.removeAllChildren(true);
		items.removeAllElements();
		appeared.removeAllElements();
		selectedItem = null;
		pressedItem = null;
		scrollOffset = 0;
	}

	public Vector getListItem()
	{
		return items;
	}

	public ListItem getItemAtIndex(int index)
	{
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return (ListItem) items.elementAt(index);
	}

	/** Puts the new row right after the anchor row (at the end when the anchor is not listed). */
	public void insertItemAfterOther(ListItem newItem, ListItem anchor)
	{
		int at = items.indexOf(anchor);
		if (at < 0) {
			items.addElement(newItem);
		} else {
			items.insertElementAt(newItem, at + 1);
		}
		onActivate();
	}

	public void removeLastItem()
	{
		if (items.size() > 0) {
			ListItem last = (ListItem) items.lastElement();
			items.removeElementAt(items.size() - 1);
			last.removeFromParentAndCleanup(true);
			if (last == selectedItem) {
				selectedItem = null;
			}
			onActivate();
		}
	}

	/** Lays the rows out from the top of the viewport and shows the ones in view. */
	public void onActivate()
	{
		fitToParent();
		float y = 0;
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			y += item.getContentSize().b * GameController.scale;
			item.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			item.setPosition(z.a.m.c_2.ccp(insetLeft, -y));
			if (item.getParent() != container) {
				if (item.getParent() != null) {
					item.getParent().removeChild(item, false);
				}
				container.addChild(item);
			}
		}
		contentHeight = y;
		scrollTo(scrollOffset);
	}

	/** Scrolls to an offset (clamped) and tells rows that came into view. */
	protected void scrollTo(float offset)
	{
		float max = Math.max(0, contentHeight - viewHeight());
		scrollOffset = Math.max(0, Math.min(max, offset));
		container.setPosition(z.a.m.c_2.ccp(0, getContentSize().b - insetTop + scrollOffset));
		updateVisibleRows();
	}

	protected boolean isRowInView(ListItem item)
	{
		float top = -item.getPosition().b - item.getContentSize().b * GameController.scale;
		float bottom = -item.getPosition().b;
		return bottom > scrollOffset && top < scrollOffset + viewHeight();
	}

	protected void updateVisibleRows()
	{
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			boolean inView = isRowInView(item);
			item.setVisible(inView);
			if (inView && !appeared.contains(item)) {
				appeared.addElement(item);
				item.onAppear();
			} else if (!inView) {
				appeared.removeElement(item);
			}
		}
	}

	/** The visible row under a point in list coordinates, or null. */
	protected ListItem itemAt(z.a.m.c_2 location)
	{
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			if (!item.getVisible()) {
				continue;
			}
			float x = item.getPosition().a + container.getPosition().a;
			float y = item.getPosition().b + container.getPosition().b;
			z.a.m.d_2 rect = z.a.m.d_2.make(x, y, item.getContentSize().a * GameController.scale,
					item.getContentSize().b * GameController.scale);
			if (z.a.m.d_2.containsPoint(rect, location)) {
				return item;
			}
		}
		return null;
	}

	/** Chooses a row as a tap does: ends its selection, marks it and calls the target with the list. */
	protected void chooseItem(ListItem item)
	{
		item.onEndSelect();
		for (int i = 0; i < items.size(); i++) {
			((ListItem) items.elementAt(i)).selected = false;
		}
		item.selected = true;
		selectedItem = item;
		MenuItemBase.callTarget(selectTarget, selectMethod, this);
	}

	protected boolean isShown()
	{
		for (z.a.h.h_2 node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return false;
			}
		}
		return bf;
	}

	private z.a.m.c_2 location(MotionEvent event)
	{
		return MenuItemBase.nodeLocation(this, event);
	}

	/**
	 * After the widgets in the rows, which let the touch through to the list; the list lets it
	 * through in turn, so the screen still sees a page swipe.
	 */
	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 1, false);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (!isShown()) {
			return false;
		}
		z.a.m.c_2 where = location(event);
		z.a.m.d_2 view = z.a.m.d_2.make(insetLeft, insetBottom, viewWidth(), viewHeight());
		if (!z.a.m.d_2.containsPoint(view, where)) {
			return false;
		}
		touchStart = where;
		startOffset = scrollOffset;
		scrolling = false;
		pressedItem = itemAt(where);
		if (pressedItem != null) {
			pressedItem.onBeginSelect();
		}
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		z.a.m.c_2 where = location(event);
		float dy = where.b - touchStart.b;
		if (!scrolling && (Math.abs(dy) > GameController.moveThreshold || Math.abs(where.a - touchStart.a) > GameController.moveThreshold)) {
			scrolling = true;
			if (pressedItem != null) {
				pressedItem.resetState();
				pressedItem = null;
			}
		}
		if (scrolling) {
			scrollTo(startOffset + dy);
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		ListItem item = pressedItem;
		pressedItem = null;
		if (item != null && !scrolling) {
			if (itemAt(location(event)) == item) {
				chooseItem(item);
			} else {
				item.resetState();
			}
		}
		scrolling = false;
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		if (pressedItem != null) {
			pressedItem.resetState();
			pressedItem = null;
		}
		scrolling = false;
		return true;
	}
}
