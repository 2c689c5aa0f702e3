package spinner;

import android.view.MotionEvent;

import codec.StringDecoder;

import java.util.Vector;

/**
 * Tabbed panel: a row of tab headers along the top of a background, and under it the front
 * panel, where the page of the active tab shows. Tapping a header makes its tab active.
 */
public class TabPanel extends z.a.f.b_2
{
	protected z.a.h.j_2 background;
	protected String tabTexture;
	protected float headerGap;
	protected z.a.h.h_2 frontPanel;
	protected Vector titles = new Vector();
	protected Vector pages = new Vector();
	protected Vector tabIds = new Vector();
	protected Vector headers = new Vector();
	protected float tabX;
	protected float tabY;
	protected boolean tabsBelow;
	protected float tabWidth;
	protected float tabHeight;
	protected int activeTab;

	public TabPanel(String backgroundTexture, String tabTexture, float headerGap)
	{
		super();
		bf = true;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		this.tabTexture = tabTexture;
		this.headerGap = headerGap;
		background = z.a.h.j_2.sprite(backgroundTexture);
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(background, 0);
		setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));
		tabHeight = z.a.h.j_2.sprite(tabTexture).getContentSize().b;
		tabWidth = getContentSize().a;
		frontPanel = z.a.h.h_2.node();
		frontPanel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frontPanel.setPosition(z.a.m.c_2.ccp(0, 0));
		frontPanel.setContentSize(z.a.m.f_2.make(getContentSize().a, Math.max(0, getContentSize().b - tabHeight - headerGap)));
		addChild(frontPanel, 1);
	}

	/** Where the first header starts, whether the headers go below the panel, and each header's width. */
	public void setTabInfo(int x, int y, boolean below, float width)
	{
		tabX = x;
		tabY = y;
		tabsBelow = below;
		tabWidth = width;
	}

	/** The area under the headers where the pages show. */
	public z.a.h.h_2 getFrontPanel()
	{
		return frontPanel;
	}

	public void addTab(String title, z.a.h.h_2 page, int tabId)
	{
		titles.addElement(title);
		pages.addElement(page);
		tabIds.addElement(Integer.valueOf(tabId));
	}

	/** Builds the headers and puts the pages in the front panel; call it after adding the tabs. */
	public void onActivate()
	{
		for (int i = 0; i < headers.size(); i++) {
			((z.a.h.h_2) headers.elementAt(i)).removeFromParentAndCleanup(true);
		}
		headers.removeAllElements();
		float headerY = tabsBelow ? tabY : getContentSize().b - tabHeight - tabY;
		for (int i = 0; i < titles.size(); i++) {
			z.a.h.h_2 header = z.a.h.h_2.node();
			header.setContentSize(z.a.m.f_2.make(tabWidth, tabHeight));
			header.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			header.setPosition(z.a.m.c_2.ccp(tabX + i * tabWidth, headerY));
			z.a.h.j_2 image = z.a.h.j_2.sprite(tabTexture);
			image.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			if (image.getContentSize().a > 0) {
				image.setScaleX(tabWidth / image.getContentSize().a);
			}
			header.addChild(image);
			z.a.h.d_2 label = z.a.h.d_2.makeLabel((String) titles.elementAt(i), StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
			label.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
			label.setPosition(z.a.m.c_2.ccp(tabWidth / 2, tabHeight / 2));
			header.addChild(label, 1);
			addChild(header, 2);
			headers.addElement(header);
			z.a.h.h_2 page = (z.a.h.h_2) pages.elementAt(i);
			if (page.getParent() != frontPanel) {
				if (page.getParent() != null) {
					page.getParent().removeChild(page, false);
				}
				frontPanel.addChild(page);
			}
		}
		setActiveTab(Math.min(activeTab, Math.max(0, pages.size() - 1)));
	}

	/** Shows the page of the tab at that position (0 is the first tab added). */
	public void setActiveTab(int index)
	{
		activeTab = index;
		for (int i = 0; i < pages.size(); i++) {
			((z.a.h.h_2) pages.elementAt(i)).setVisible(i == index);
			if (i < headers.size()) {
				z.a.h.h_2 header = (z.a.h.h_2) headers.elementAt(i);
				for (Object child : header.getChildren()) {
					if (child instanceof z.a.h.j_2) {
						((z.a.h.j_2) child).setColor(i == index ? z.a.m.j_2.ccc3(255, 255, 255) : z.a.m.j_2.ccc3(150, 150, 150));
					}
				}
			}
		}
	}


	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 0, false);
	}

	private int headerAt(MotionEvent event)
	{
		z.a.m.c_2 where = MenuItemBase.nodeLocation(this, event);
		for (int i = 0; i < headers.size(); i++) {
			z.a.h.h_2 header = (z.a.h.h_2) headers.elementAt(i);
			z.a.m.d_2 rect = z.a.m.d_2.make(header.getPosition().a, header.getPosition().b, tabWidth, tabHeight);
			if (z.a.m.d_2.containsPoint(rect, where)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		for (z.a.h.h_2 node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return false;
			}
		}
		return headerAt(event) >= 0;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		int index = headerAt(event);
		if (index >= 0) {
			setActiveTab(index);
		}
		return true;
	}
}
