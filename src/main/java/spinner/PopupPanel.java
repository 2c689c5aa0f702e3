package spinner;

import android.view.MotionEvent;

import bio.group.GameController;
import codec.StringDecoder;

import java.lang.reflect.Method;

/**
 * Modal frame that hosts a panel. showPopup adds it to a parent at z 96 with tag 12942071 (the
 * tag the back key looks for) and slides it down from the top of the screen to the centre, over a
 * black shade at alpha 200; hidePopup slides it back up and then removes it, which calls the
 * closed target with the popup. The hosted panel is a direct child tagged 16773123, so a panel
 * closes itself with ((PopupPanel) getParent()).hidePopup().
 */
public class PopupPanel extends z.a.f.b_2
{
	protected z.a.f.a_2 shade;
	protected z.a.f.a_2 frame;
	protected z.a.h.d_2 titleLabel;
	protected MenuButton closeButton;
	protected Object[] data;
	protected Object closedTarget;
	protected String closedSelector;
	private Method closedMethod;
	protected boolean hiding;

	public PopupPanel()
	{
		super();
		bf = true;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		shade = z.a.f.a_2.node(z.a.m.k_2.ccc4(0, 0, 0, 200), GameController.getWidth() * 3, GameController.getHeight() * 3);
		addChild(shade, -1);
		frame = z.a.f.a_2.node(z.a.m.k_2.ccc4(40, 40, 60, 255), 300, 200);
		frame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frame.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(frame, 0);
		closeButton = new MenuButton(StringDecoder.getInstance().decode("JxoNLQoYFTkAJiYCDAEcXgQlAg=="), 1);
		closeButton.setTouchPriority(0);
		closeButton.setTouchMargin(4, 4);
		closeButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		closeButton.setClickTarget(this, "closeBoxClick");
		addChild(closeButton, 2);
		setFrameSize(300, 200);
	}

	/** Sizes the frame and moves the close button and title to its top edge. */
	protected void setFrameSize(float width, float height)
	{
		setContentSize(z.a.m.f_2.make(width, height));
		frame.setContentSize(z.a.m.f_2.make(width, height));
		closeButton.setPosition(z.a.m.c_2.ccp(width - closeButton.getContentSize().a - 2,
				height - closeButton.getContentSize().b - 2));
		if (titleLabel != null) {
			titleLabel.setPosition(z.a.m.c_2.ccp(width / 2, height - 25));
		}
	}

	/**
	 * Hosts the panel: the frame grows to hold it, and it sits centred 5 units above the bottom.
	 * A panel already hosted by a popup that is on the root layer stays where it is.
	 */
	public void setPanel(z.a.h.h_2 panel)
	{
		z.a.h.h_2 host = panel.getParent();
		if (host instanceof PopupPanel && host.getParent() != null && host.getParent() == GameController.rootLayer) {
			return;
		}
		float scale = GameController.contentScale;
		setFrameSize(panel.getContentSize().a * scale + 20, panel.getContentSize().b * scale + 40);
		panel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		panel.setPosition(z.a.m.c_2.ccp((getContentSize().a - panel.getContentSize().a * scale) / 2, 5));
		panel.setTag(16773123);
		if (host != null) {
			host.removeChild(panel, false);
		}
		addChild(panel, 1);
	}

	public void setTitle(String title)
	{
		if (titleLabel != null) {
			titleLabel.removeFromParentAndCleanup(true);
		}
		titleLabel = z.a.h.d_2.makeLabel(title, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 18);
		titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
		titleLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		titleLabel.setPosition(z.a.m.c_2.ccp(getContentSize().a / 2, getContentSize().b - 25));
		addChild(titleLabel, 2);
	}

	public void setData(Object[] data)
	{
		this.data = data;
	}

	/** The callback receives this popup once it has closed. */
	public void setClosedBoxTarget(Object target, String selector)
	{
		closedTarget = target;
		closedSelector = selector;
		closedMethod = MenuItemBase.findTarget(target, selector);
	}

	public void onBoxClosed()
	{
		MenuItemBase.callTarget(closedTarget, closedMethod, this);
	}

	/** Shows the popup on the parent: z 96, tag 12942071, sliding down from the top to the centre. */
	public void showPopup(z.a.h.h_2 parent)
	{
		hiding = false;
		stopAllActions();
		setTag(12942071);
		if (getParent() != parent) {
			if (getParent() != null) {
				removeFromParentAndCleanup(false);
			}
			parent.addChild(this, 96);
		}
		float width = GameController.getWidth();
		float height = GameController.getHeight();
		float scale = GameController.contentScale;
		z.a.m.c_2 aim = z.a.m.c_2.ccp((width - getContentSize().a * scale) / 2,
				(height - getContentSize().b * scale - 5) / 2);
		shade.setPosition(z.a.m.c_2.ccp(-aim.a - width, -aim.b - height));
		setPosition(z.a.m.c_2.ccp(aim.a, height));
		runAction(z.a.a.b.c_2.action_3(z.a.a.d.h_2.action(0.25f, aim), 1));
	}

	/** Slides the popup back up off the screen; onHideFinished then removes it. */
	public void hidePopup()
	{
		if (hiding) {
			return;
		}
		hiding = true;
		stopAllActions();
		z.a.m.c_2 out = z.a.m.c_2.ccp(getPosition().a, GameController.getHeight());
		runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(0.25f, out), z.a.a.c.a_2.action(this, "onHideFinished")));
	}

	/** The close button's handler. */
	public void closeBoxClick(Object sender)
	{
		hidePopup();
	}

	public void onHideFinished()
	{
		removeChildByTag(16773123, false);
		removeFromParentAndCleanup(false);
		hiding = false;
		onBoxClosed();
	}

	@Override
	public void onExit()
	{
		removeChildByTag(16773123, false);
		super.onExit();
	}

	/** After the widgets and lists on the panel (priorities 0 and 1). */
	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 2, true);
	}

	/** A touch on the frame that nothing on it took is claimed, so it does not reach the screen below. */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		z.a.m.c_2 location = MenuItemBase.nodeLocation(this, event);
		return z.a.m.d_2.containsPoint(z.a.m.d_2.make(0, 0, getContentSize().a, getContentSize().b), location);
	}
}
