package spinner;

import android.view.MotionEvent;

import bio.group.GameController;
import codec.StringDecoder;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Drop-down menu of text entries that the title bar's menu button opens and closes (onToggleMenu).
 * It hangs from the top right corner, under the title bar. Choosing an enabled entry closes it,
 * stores the entry's id in selectedId and its position among the added entries in selectedIndex,
 * and calls the click target with the menu; a touch elsewhere while it is open only closes it.
 */
public class ContextMenu extends z.a.f.b_2
{
	static final float ROW_HEIGHT = 32;
	static final float TITLE_BAR_HEIGHT = 31;

	public int selectedId = -1;
	public int selectedIndex = -1;
	protected Vector items = new Vector();
	protected Vector rows = new Vector();
	protected float menuWidth = 170;
	protected Object clickTarget;
	protected String clickSelector;
	private Method clickMethod;
	private int pressedRow = -1;

	static class Entry
	{
		int id;
		String text;
		boolean visible = true;
		boolean enabled = true;
	}

	public ContextMenu()
	{
		super();
		bf = true;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		setVisible(false);
	}

	public void addItem(int id, String text)
	{
		Entry entry = new Entry();
		entry.id = id;
		entry.text = text;
		items.addElement(entry);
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

	/** A disabled entry is greyed and cannot be chosen. */
	public void setEnabled(int id, boolean enabled)
	{
		Entry entry = find(id);
		if (entry != null) {
			entry.enabled = enabled;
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

	/** Lays the visible entries out, top first, hanging from the top right corner. */
	public void onActivate()
	{
		removeAllChildren(true);
		rows.removeAllElements();
		for (int i = 0; i < items.size(); i++) {
			Entry entry = (Entry) items.elementAt(i);
			if (entry.visible) {
				rows.addElement(entry);
			}
		}
		float height = rows.size() * ROW_HEIGHT;
		setContentSize(z.a.m.f_2.make(menuWidth, height));
		z.a.f.a_2 frame = z.a.f.a_2.node(z.a.m.k_2.ccc4(20, 20, 30, 235), menuWidth, height);
		frame.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(frame, 0);
		for (int i = 0; i < rows.size(); i++) {
			Entry entry = (Entry) rows.elementAt(i);
			z.a.h.d_2 label = z.a.h.d_2.makeLabel(entry.text, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
			label.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
			label.setPosition(z.a.m.c_2.ccp(10, height - (i + 0.5f) * ROW_HEIGHT));
			label.setColor(entry.enabled ? z.a.m.j_2.ccc3(255, 255, 255) : z.a.m.j_2.ccc3(128, 128, 128));
			addChild(label, 1);
		}
		setPosition(z.a.m.c_2.ccp(GameController.getWidth() - menuWidth,
				GameController.getHeight() - TITLE_BAR_HEIGHT - height));
	}

	/** Lays the entries out again after visibility or enabled changes. */
	public void resetPosition()
	{
		onActivate();
	}

	/** Opens the menu when it is closed and closes it when it is open. */
	public void onToggleMenu(Object sender)
	{
		if (getVisible()) {
			closeContextMenu();
		} else {
			onActivate();
			setVisible(true);
		}
	}

	public void closeContextMenu()
	{
		setVisible(false);
		pressedRow = -1;
	}

	int rowAt(z.a.m.c_2 location)
	{
		if (location.a < 0 || location.a > getContentSize().a || location.b < 0 || location.b > getContentSize().b) {
			return -1;
		}
		int row = (int) ((getContentSize().b - location.b) / ROW_HEIGHT);
		return row < rows.size() ? row : -1;
	}

	/** Chooses the laid-out entry at that position, if it is enabled. */
	void selectRow(int row)
	{
		Entry entry = (Entry) rows.elementAt(row);
		if (!entry.enabled) {
			return;
		}
		selectedId = entry.id;
		selectedIndex = items.indexOf(entry);
		closeContextMenu();
		MenuItemBase.callTarget(clickTarget, clickMethod, this);
	}

	private z.a.m.c_2 location(MotionEvent event)
	{
		return convertToNodeSpace(z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY())));
	}

	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, -10, true);
	}

	/** Only an open menu claims touches; a touch outside it closes it. */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (!getVisible() || (getParent() != null && !getParent().getVisible())) {
			return false;
		}
		pressedRow = rowAt(location(event));
		if (pressedRow < 0) {
			closeContextMenu();
		}
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		int row = rowAt(location(event));
		if (row >= 0 && row == pressedRow) {
			selectRow(row);
		}
		pressedRow = -1;
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		pressedRow = -1;
		return true;
	}
}
