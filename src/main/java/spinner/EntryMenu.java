package spinner;

import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Base of the menus of text entries: the entries in the order they were added, the visible ones
 * as laid out (rows, top first), the chosen entry's id (selectedId, and selectedIndex, which the
 * callers read as the same value), and the click target a choice calls with the menu.
 */
public class EntryMenu extends z.a.f.b_2
{
	public int selectedId = -1;
	public int selectedIndex = -1;
	protected Vector items = new Vector();
	/** Entries as laid out, top first: only the visible ones. */
	protected Vector rows = new Vector();
	protected Object clickTarget;
	protected String clickSelector;
	private Method clickMethod;
	protected int pressedRow = -1;

	/** One entry; the icon (cell of a strip of cells) is the option menu's, enabled the context menu's. */
	static class Entry
	{
		int id;
		String text;
		String icon;
		int cell;
		int cells;
		boolean visible = true;
		boolean enabled = true;
	}

	Entry find(int id)
	{
		for (int i = 0; i < items.size(); i++) {
			Entry entry = (Entry) items.elementAt(i);
			if (entry.id == id) {
				return entry;
			}
		}
		return null;
	}

	public void setVisibled(int id, boolean visible)
	{
		Entry entry = find(id);
		if (entry != null) {
			entry.visible = visible;
		}
	}

	public void setItemText(int id, String text)
	{
		Entry entry = find(id);
		if (entry != null) {
			entry.text = text;
		}
	}

	public void setClickTarget(Object target, String selector)
	{
		clickTarget = target;
		clickSelector = selector;
		clickMethod = MenuItemBase.findTarget(target, selector);
	}

	/** Clears the menu's nodes and takes the visible entries as the rows. */
	protected void collectRows()
	{
		removeAllChildren(true);
		rows.removeAllElements();
		for (int i = 0; i < items.size(); i++) {
			Entry entry = (Entry) items.elementAt(i);
			if (entry.visible) {
				rows.addElement(entry);
			}
		}
	}

	/** Sizes the menu and puts a frame of that colour under its rows. */
	protected void addFrame(float width, float height, z.a.m.k_2 color)
	{
		setContentSize(z.a.m.f_2.make(width, height));
		z.a.f.a_2 frame = z.a.f.a_2.node(color, width, height);
		frame.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(frame, 0);
	}

	/** Records the entry as the choice. */
	protected void select(Entry entry)
	{
		selectedId = entry.id;
		selectedIndex = entry.id;
	}

	protected void callClickTarget()
	{
		MenuItemBase.callTarget(clickTarget, clickMethod, this);
	}

	protected z.a.m.c_2 location(MotionEvent event)
	{
		return MenuItemBase.nodeLocation(this, event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		pressedRow = -1;
		return true;
	}
}
