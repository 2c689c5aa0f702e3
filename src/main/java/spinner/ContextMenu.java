package spinner;

import android.view.MotionEvent;

import bio.group.GameController;
import codec.StringDecoder;

/**
 * Drop-down menu of text entries that the title bar's menu button opens and closes (onToggleMenu).
 * It hangs from the top right corner, under the title bar. Choosing an enabled entry closes it,
 * stores the entry's id in selectedId and selectedIndex,
 * and calls the click target with the menu; a touch elsewhere while it is open only closes it.
 */
public class ContextMenu extends EntryMenu
{
	static final float ROW_HEIGHT = 32;
	static final float TITLE_BAR_HEIGHT = 31;

	protected float menuWidth = 170;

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

	/** A disabled entry is greyed and cannot be chosen. */
	public void setEnabled(int id, boolean enabled)
	{
		Entry entry = find(id);
		if (entry != null) {
			entry.enabled = enabled;
		}
	}

	/** Lays the visible entries out, top first, hanging from the top right corner. */
	public void onActivate()
	{
		collectRows();
		float height = rows.size() * ROW_HEIGHT;
		addFrame(menuWidth, height, z.a.m.k_2.ccc4(20, 20, 30, 235));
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
		select(entry);
		closeContextMenu();
		callClickTarget();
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
	public boolean ccTouchesEnded(MotionEvent event)
	{
		int row = rowAt(location(event));
		if (row >= 0 && row == pressedRow) {
			selectRow(row);
		}
		pressedRow = -1;
		return true;
	}
}
