package spinner;

import android.view.MotionEvent;

import bio.group.GameController;

import java.util.Vector;

/**
 * Horizontal pager: the pages sit side by side one screen width apart and a swipe moves to the
 * next or previous one. The listener hears when a swipe starts and which page it settles on.
 * With looping, a swipe past either end wraps to the other end.
 */
public class PageLayer extends z.a.f.b_2
{
	public PageListener listener;
	public boolean looping;
	protected Vector pages = new Vector();
	protected int currentScreen;
	protected float pageWidth;
	private float startX;
	private boolean dragging;

	public PageLayer(Vector pages, int startPage)
	{
		super();
		bf = true;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		pageWidth = GameController.getWidth();
		for (int i = 0; i < pages.size(); i++) {
			z.a.h.h_2 page = (z.a.h.h_2) pages.elementAt(i);
			this.pages.addElement(page);
			page.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			page.setPosition(z.a.m.c_2.ccp(i * pageWidth, 0));
			addChild(page);
		}
		setContentSize(z.a.m.f_2.make(pageWidth, GameController.getHeight()));
		currentScreen = Math.max(0, Math.min(startPage, pages.size() - 1));
		setPosition(z.a.m.c_2.ccp(-currentScreen * pageWidth, 0));
	}

	public int totalScreens()
	{
		return pages.size();
	}

	/** Shows the page at once, without telling the listener. */
	public void selectPage(int page)
	{
		if (page < 0 || page >= pages.size()) {
			return;
		}
		currentScreen = page;
		stopAllActions();
		setPosition(z.a.m.c_2.ccp(-page * pageWidth, 0));
	}

	/** Slides to the page and tells the listener. */
	protected void moveToPage(int page)
	{
		currentScreen = page;
		stopAllActions();
		runAction(z.a.a.d.h_2.action(0.3f, z.a.m.c_2.ccp(-page * pageWidth, 0)));
		if (listener != null) {
			listener.scrollLayer(this, page);
		}
	}

	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 1, false);
	}

	private float touchX(MotionEvent event)
	{
		return z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY())).a / MenuItemBase.designScale();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (!getVisible() || pages.size() == 0) {
			return false;
		}
		startX = touchX(event);
		dragging = false;
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		float dx = touchX(event) - startX;
		if (!dragging && Math.abs(dx) > GameController.moveThreshold) {
			dragging = true;
			if (listener != null) {
				listener.scrollLayerScrollingStarted(this);
			}
		}
		if (dragging) {
			setPosition(z.a.m.c_2.ccp(-currentScreen * pageWidth + dx, 0));
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if (!dragging) {
			return true;
		}
		dragging = false;
		float dx = touchX(event) - startX;
		int page = currentScreen;
		if (dx < -pageWidth / 5) {
			page++;
		} else if (dx > pageWidth / 5) {
			page--;
		}
		if (page < 0) {
			page = looping ? pages.size() - 1 : 0;
		} else if (page >= pages.size()) {
			page = looping ? 0 : pages.size() - 1;
		}
		moveToPage(page);
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		dragging = false;
		selectPage(currentScreen);
		return true;
	}
}
