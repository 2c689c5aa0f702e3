package spinner;

import android.view.MotionEvent;

import bio.group.GameController;
import codec.StringDecoder;

/**
 * Modal picker of icon and text entries under a title. It is built once (addItem ... onActivate,
 * setClickTarget) and opened on a parent with openOptionMenu; choosing an entry closes the menu,
 * stores the entry's id in selectedId and selectedIndex,
 * and calls the click target with the menu. A touch outside the menu closes it without a choice.
 */
public class OptionMenu extends EntryMenu
{
	static final float ROW_HEIGHT = 34;
	static final float TITLE_HEIGHT = 30;

	protected String title;
	protected Object[] data;
	protected int menuWidth = 220;

	public OptionMenu(String title)
	{
		super();
		this.title = title;
		bf = true;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
	}

	public void addItem(int id, String text, String icon)
	{
		addItem(id, text, icon, 0, 1);
	}

	/** The icon is cell iconCell of a strip of iconCellCount cells. */
	public void addItem(int id, String text, String icon, int iconCell, int iconCellCount)
	{
		Entry entry = new Entry();
		entry.id = id;
		entry.text = text;
		entry.icon = icon;
		entry.cell = iconCell;
		entry.cells = Math.max(iconCellCount, 1);
		items.addElement(entry);
	}

	public void removeAll()
	{
		items.removeAllElements();
		rows.removeAllElements();
		removeAllChildren(true);
	}

	public void setOptionMenuWidth(int width)
	{
		menuWidth = width;
	}

	public void setData(Object[] data)
	{
		this.data = data;
	}

	/** Lays the visible entries out under the title; call it again after changing entries. */
	public void onActivate()
	{
		collectRows();
		float height = TITLE_HEIGHT + rows.size() * ROW_HEIGHT + 6;
		addFrame(menuWidth, height, z.a.m.k_2.ccc4(30, 30, 45, 235));
		z.a.h.d_2 titleLabel = z.a.h.d_2.makeLabel(title, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 17);
		titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		titleLabel.setPosition(z.a.m.c_2.ccp(menuWidth / 2, height - TITLE_HEIGHT / 2));
		titleLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		addChild(titleLabel, 1);
		for (int i = 0; i < rows.size(); i++) {
			Entry entry = (Entry) rows.elementAt(i);
			float y = height - TITLE_HEIGHT - (i + 1) * ROW_HEIGHT;
			z.a.h.j_2 icon = z.a.h.j_2.sprite(entry.icon);
			float cellWidth = icon.getContentSize().a / entry.cells;
			float cellHeight = icon.getContentSize().b;
			icon.setTextureRect(z.a.m.d_2.make(entry.cell * cellWidth, 0, cellWidth, cellHeight));
			icon.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
			icon.setPosition(z.a.m.c_2.ccp(8, y + ROW_HEIGHT / 2));
			addChild(icon, 1);
			z.a.h.d_2 label = z.a.h.d_2.makeLabel(entry.text, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
			label.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
			label.setPosition(z.a.m.c_2.ccp(16 + cellWidth, y + ROW_HEIGHT / 2));
			label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
			addChild(label, 1);
		}
	}

	/** Opens the menu, centred, over everything else on the parent. */
	public void openOptionMenu(z.a.h.h_2 parent)
	{
		if (getParent() != null) {
			removeFromParentAndCleanup(false);
		}
		pressedRow = -1;
		setPosition(z.a.m.c_2.ccp((GameController.getWidth() - getContentSize().a) / 2,
				(GameController.getHeight() - getContentSize().b) / 2));
		parent.addChild(this, 97);
	}

	protected void closeOptionMenu()
	{
		if (getParent() != null) {
			removeFromParentAndCleanup(false);
		}
	}

	/** The row under a point in menu coordinates, or -1. */
	int rowAt(z.a.m.c_2 location)
	{
		if (location.a < 0 || location.a > getContentSize().a) {
			return -1;
		}
		float fromTop = getContentSize().b - TITLE_HEIGHT - location.b;
		if (fromTop < 0) {
			return -1;
		}
		int row = (int) (fromTop / ROW_HEIGHT);
		return row < rows.size() ? row : -1;
	}

	/** Chooses the entry at that position of the laid-out rows: closes the menu and calls the target. */
	void selectRow(int row)
	{
		Entry entry = (Entry) rows.elementAt(row);
		select(entry);
		closeOptionMenu();
		callClickTarget();
	}

	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, -20, true);
	}

	/** Every touch is claimed while the menu is open. */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		pressedRow = rowAt(location(event));
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		z.a.m.c_2 where = location(event);
		int row = rowAt(where);
		boolean inside = z.a.m.d_2.containsPoint(z.a.m.d_2.make(0, 0, getContentSize().a, getContentSize().b), where);
		if (row >= 0 && row == pressedRow) {
			selectRow(row);
		} else if (!inside) {
			closeOptionMenu();
		}
		pressedRow = -1;
		return true;
	}
}
