/*
 * Lays eleven page sprites side by side in one container and steps through them with next and back
 * buttons over a background node. Each click handler moves currentPage, clears ready and runs an
 * action sequence on the page container that shifts it by one screen width. The funcMove…Finished
 * methods then set ready again and decide button visibility from currentPage, hiding back on page
 * 1 and next on the last page. Closing is reported through reflective callbacks registered by
 * setClosedBoxTarget and setClosingBoxTarget, each receiving this panel as its single Object
 * argument.
 */
package bio.group;

import static z.a.m.k_2.ccc4;
import static z.a.m.c_2.ccp;
import static z.a.m.f_2.make;

import android.view.MotionEvent;
import codec.StringDecoder;
import spinner.MenuButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BoxCarouselPanel extends BaseLayer {

	/**
	 * One-based index of the page in view; the click handlers keep it within 1..pageCount.
	 */
	int currentPage;
	int pageCount;

	/**
	 * Read once in the constructor, so every page position and every shift uses the size at
	 * construction time.
	 */
	private float screenWidth, screenHeight;

	boolean touchLocked;
	z.a.h.h_2 pageContainer;
	z.a.f.a_2 background;
	MenuButton nextButton, backButton;

	/**
	 * Looked up by the setters; null when the target has no public method of that name taking one
	 * Object, which makes the matching callback do nothing.
	 */
	private Method closingMethod, closedMethod;
	protected Object closingTarget, closedTarget;
	protected String closingSelector, closedSelector;

	public BoxCarouselPanel() {
		super();

		setTag(0x00C301B0);

		touchLocked = false;
		setAnchorPoint(ccp(0, 0));
		screenWidth = GameController.getWidth();
		screenHeight = GameController.getHeight();

		this.pageContainer = z.a.h.h_2.node();
		this.pageContainer.setAnchorPoint(ccp(0, 0));
		this.background = z.a.f.a_2.node(ccc4(0, 0, 0, 200));
		// Counting starts at 1, which is why the back button starts hidden below.
		this.currentPage = 1;
		this.pageCount = 11;

		// Page i is centred at x = (2i+1)*W/2: with W = 800, page 0 is at 400 and page 1 at 1200,
		// so shifting the container by -800 puts the next page where the previous one was.
		for (int i = 0; i < this.pageCount; i++) {
			String filePath = StringDecoder.getInstance().decode("MwcGBQ==") + (i + 1) + StringDecoder.getInstance().decode("awQTFQ==");
			z.a.h.j_2 currentSprite = z.a.h.j_2.sprite(filePath);
			currentSprite.setAnchorPoint(ccp(0.5f, 0.5f));
			currentSprite.setPosition(ccp((i * 2 + 1) * screenWidth / 2, screenHeight / 2));
			this.pageContainer.addChild(currentSprite);
		}

		this.nextButton = new MenuButton(StringDecoder.getInstance().decode("JxoNLRcVDD86DWseDRU="), 1);
		this.nextButton.setAnchorPoint(ccp(0, 0.5f));
		// With the anchor on the left edge, subtracting the scaled button width puts the button's
		// right edge on the screen's right edge.
		this.nextButton.setPosition(ccp(screenWidth - nextButton.getContentSize().a * GameController.scaleFactor, this.screenHeight / 2));
		this.nextButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc+ETMROikHABk="));

		this.background.addChild(this.nextButton, 1);

		this.backButton = new MenuButton(StringDecoder.getInstance().decode("JxoNLRsRFyA6DWseDRU="), 1);
		this.backButton.setAnchorPoint(ccp(0, 0.5f));
		this.backButton.setPosition(ccp(0, this.screenHeight / 2));
		this.backButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhcyFSgOOikHABk="));

		this.background.addChild(this.backButton, 1);
		this.backButton.setVisible(false);

		// The container spans pageCount screen widths, in unscaled units.
		this.pageContainer.setContentSize(make(this.pageCount * screenWidth * GameController.inverseScale, screenHeight * GameController.inverseScale));
		this.pageContainer.setPosition(ccp(0, 0));
		this.background.addChild(pageContainer);

		this.background.setContentSize(make(screenWidth * GameController.inverseScale, screenHeight * GameController.inverseScale));
		this.background.setAnchorPoint(ccp(0, 0));
		this.background.setPosition(ccp(0, 0));

		addChild(this.background);
		setContentSize(this.background.getContentSize());
		setPosition(ccp(0, 0));

		// Set last, after the whole node tree is built.
		ready = true;
	}

	// /---------override event

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean eatEvent = super.ccTouchesBegan(event);
		return eatEvent;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		boolean eatEvent = super.ccTouchesCancelled(event);
		return eatEvent;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean eatEvent = super.ccTouchesEnded(event);

		return eatEvent;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean eatEvent = super.ccTouchesMoved(event);

		return eatEvent;
	}

	// // ----end override event

	public void funcEnableTouch(Object sender) {
		// Clears ready, the same flag the click handlers clear before a shift starts.
		ready = false;
	}

	/**
	 * After a step back there is always a page ahead, so next is shown unconditionally.
	 */
	public void funcMoveBackFinished(Object sender) {
		ready = true;
		this.nextButton.setVisible(true);
		if (this.currentPage == 1)
			this.backButton.setVisible(false);
		else
			this.backButton.setVisible(true);
	}

	public void funcMoveNextFinished(Object sender) {
		ready = true;
		this.backButton.setVisible(true);
		if (this.currentPage == this.pageCount)
			this.nextButton.setVisible(false);
		else
			this.nextButton.setVisible(true);
	}

	public void onBoxClosed() {
		if (this.closedTarget != null & this.closedMethod != null) {
			try {
				this.closedMethod.invoke(this.closedTarget, this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				// Unchecked exceptions thrown by the callback itself propagate unwrapped; checked
				// ones are only printed.
				if (e.getTargetException() instanceof RuntimeException)
					throw (RuntimeException) e.getTargetException();
				e.printStackTrace();
			}
		}
	}

	public void onBoxClosing() {
		if (this.closingTarget != null & this.closingMethod != null) {
			try {
				this.closingMethod.invoke(this.closingTarget, this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				if (e.getTargetException() instanceof RuntimeException)
					throw (RuntimeException) e.getTargetException();
				e.printStackTrace();
			}
		}
	}

	public void onBtnBackClick(Object sender) {
		// Hidden first so it cannot be clicked again mid-shift; the finish handler decides whether
		// it comes back.
		this.backButton.setVisible(false);
		currentPage--;
		ready = false;

		// Already on page 1: the decrement is undone and no action runs.
		if (currentPage < 1) {
			currentPage++;
		} else {
			z.a.a.d.g_2 actionMove = z.a.a.d.g_2.action_3(0.3f, ccp(screenWidth, 0));

			z.a.a.c.b_2 actionCallStart = z.a.a.c.b_2.action_2(this,
					StringDecoder.getInstance().decode("IxsNETweFSkJHBEBFhER"));

			z.a.a.c.b_2 actionCallFinish = z.a.a.c.b_2.action_2(this,
					StringDecoder.getInstance().decode("IxsNETQfAi4nGCYFJRsXGQcjAB0="));

			// Order matters: start callback, the shift by +screenWidth over 0.3, the action built
			// from 0.2, then the finish callback.
			z.a.a.d.l_2 actionSequence = z.a.a.d.l_2.actions(actionCallStart,
					actionMove, z.a.a.d.c_2.action_3(0.2f), actionCallFinish);
			pageContainer.runAction(actionSequence);
		}
	}

	public void onBtnEndClick(Object sender) {
		onBoxClosed();
	}

	public void onBtnNextClick(Object sender)
	{
		this.nextButton.setVisible(false);
		currentPage++;
		ready = false;

		// Past the last page the increment is undone and no action runs.
		if (currentPage > pageCount) {
			currentPage--;
		} else {
			z.a.a.d.g_2 actionMove = z.a.a.d.g_2.action_3(0.3f, ccp(-screenWidth, 0));

			z.a.a.c.b_2 actionCallStart = z.a.a.c.b_2.action_2(this,
					StringDecoder.getInstance().decode("IxsNETweFSkJHBEBFhER"));

			z.a.a.c.b_2 actionCallFinish = z.a.a.c.b_2.action_2(this,
					StringDecoder.getInstance().decode("IxsNETQfAi4rHD0aJRsXGQcjAB0="));

			z.a.a.d.l_2 actionSequence = z.a.a.d.l_2.actions(actionCallStart,
					actionMove, z.a.a.d.c_2.action_3(0.2f), actionCallFinish);
			pageContainer.runAction(actionSequence);
		}
	}

	@Override
	public void onExit() {
		removeChildByTag(0x00FFF003, true);
		super.onExit();
	}

	@Override
	protected void registerWithTouchDispatcher() {
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this,
				0, true);
	}

	/**
	 * Replaces any earlier registration; a null target or selector leaves the callback cleared.
	 */
	public void setClosedBoxTarget(Object target, String seletor) {
		this.closedTarget = target;
		this.closedSelector = seletor;

		this.closedMethod = null;
		if (target != null && seletor != null) {
			// getMethod finds only public methods, inherited ones included, whose sole parameter
			// is declared as Object.
			Class c = target.getClass();

			try {
				this.closedMethod = c
						.getMethod(seletor, new Class[] { Object.class });
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public void setClosingBoxTarget(Object target, String seletor) {
		this.closingTarget = target;
		this.closingSelector = seletor;

		this.closingMethod = null;
		if (target != null && seletor != null) {
			Class c = target.getClass();

			try {
				this.closingMethod = c
						.getMethod(seletor, new Class[] { Object.class });
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

}
