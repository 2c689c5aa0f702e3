/*
 * A full-screen popup that shows a row of reward cells in a box and a claim button. A tap on the
 * button plays a coin animation toward the highlighted cell and sends claim request 2059. When the
 * coin lands, the popup slides away and a registered callback runs. Callbacks are found by
 * reflection from a target and a method name, and showPopup resets the one-claim guard each time
 * the popup is shown.
 */
package app.share;

import android.view.MotionEvent;

import bio.group.GameController;
import bio.group.GroupLobbyScreen;
import bio.group.HomeScreen;
import bio.group.StringTable;

import board.CoinChip;
import board.SoundEngine;

import codec.StringDecoder;

import spinner.MenuButton;

import z.a.a.d.l_2;
import z.a.h.h_2;
import z.a.h.j_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RewardBoxPopup extends z.a.f.b_2 {

	/**
	 * One shared popup. showPopup attaches it to a parent and onHideFinished detaches it, so it is
	 * reused between showings.
	 */
	public static RewardBoxPopup instance;

	public static RewardBoxPopup getInstance() {
		if (instance == null) {
			instance = new RewardBoxPopup();
		}
		return instance;
	}

	private h_2 container;
	private int selectedIndex = 0;

	protected Object closingBoxTarget;
	protected String closingBoxMethodName;
	protected Object closedBoxTarget;
	protected String closedBoxMethodName;
	private Method closingBoxMethod;
	private Method closedBoxMethod;
	// chip
	private CoinChip chip;
	private z.a.m.c_2 chipTarget;
	/**
	 * Set by the first claim tap and cleared only by showPopup, so each showing sends at most one
	 * claim.
	 */
	private boolean rewardClaiming = false;

	public RewardBoxPopup() {
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		this.container = h_2.node();
		this.container.setAnchorPoint(z.a.m.c_2.ccp(.5f, .5f));

		float screenWidth = GameController.getWidth();
		float screenHeight = GameController.getHeight();
		j_2 boxSprite = j_2.sprite(StringDecoder.getInstance().decode("NBoLHCYSFSgOHjcBFhwdXgQlAg=="));
		boxSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		this.container.addChild(boxSprite);
		this.container.setContentSize(boxSprite.getContentSize());

		MenuButton btnClose = new MenuButton(StringDecoder.getInstance().decode("JxoNIBwHFTkBVzUABA=="), 1);
		btnClose.setTitle(StringTable.rewardButtonTitle, z.a.m.j_2.ccc3(0, 0, 0));
		btnClose.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		btnClose.setPosition(z.a.m.c_2.ccp(this.container.getContentSize().a * GameController.scale
				- btnClose.getContentSize().a * GameController.scale - 30, 0));
		btnClose.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhciETwECyEtDxsaGw=="));
		this.container.addChild(btnClose);

		// A black layer with alpha 200 covers the whole scaled screen. It is added before the
		// container, which is placed at z 1, so the box draws on top of it.
		z.a.f.a_2 maskLayer = z.a.f.a_2.node(z.a.m.k_2.ccc4(0, 0, 0, 200), GameController.getWidth()
				* GameController.designScale, GameController.getHeight() * GameController.designScale);
		this.addChild(maskLayer);

		this.container.setPosition(z.a.m.c_2.ccp(screenWidth / 2, screenHeight / 2));
		this.addChild(this.container, 1);

		// CHIP
		chip = new CoinChip();
		// The coin starts at the button's position, hidden, and is shown only when a claim starts.
		chip.renderVitualChip(0, btnClose.getPosition());
		chip.setOnMoveFinishCallback(this, StringDecoder.getInstance().decode("KgAuHQ8VNyQMFwMHDRsKGA=="), true);
		chip.setVisible(false);
		this.addChild(chip, 1);

		// Default coin destination, the button in world space. addRewardItem replaces it if one of
		// its cells is highlighted.
		chipTarget = this.convertToWorldSpace(btnClose.getPosition().a, btnClose.getPosition().b);

		this.setContentSize(z.a.m.f_2.make(GameController.getWidth() * GameController.designScale, GameController.getHeight()
				* GameController.designScale));
		this.setPosition(z.a.m.c_2.ccp(0, 0));
		bf = true;
	}

	/**
	 * choicedIndex is 1-based: the cell whose position plus 1 equals it is highlighted. Each call
	 * adds cells without removing earlier ones.
	 */
	public void addRewardItem(int[] rewards, int choicedIndex) {

		selectedIndex = choicedIndex;
		float x = 0, width = 0;
		float spacing = 0;
		float boxSpriteWidth = this.container.getContentSize().a * GameController.scale;

		int max = rewards.length;
		for (int i = 0; i < max; i++) {
			RewardItemCell item = new RewardItemCell(i + 1, rewards[i], i == max - 1, choicedIndex == i + 1);

			// Cell width is measured once, from the first cell, and every slot uses it.
			if (width <= 0) {
				width = item.getContentSize().a * GameController.scale;
				// Spacing splits the box's leftover width into six gaps around five cells,
				// whatever the rewards length. Example: box 600, cell 100 gives (600 - 500) / 6 ≈
				// 16.7.
				spacing = (boxSpriteWidth - 5 * width) / (5 + 1);
			}

			// Slot i starts after i + 1 gaps and i cells. With the numbers above, cell 0 is at x ≈
			// 16.7 and cell 1 at ≈ 133.3.
			x = (i + 1) * spacing + i * width;
			item.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			item.setPosition(z.a.m.c_2.ccp(x, 30));

			if (item.highlighted) {
				// The coin aims 100 units right of the highlighted cell's left edge, at a fixed
				// height of 160.
				chipTarget = z.a.m.c_2.ccp(100 + item.getPosition().a, 160);
			}
			container.addChild(item);
		}
	}

	/**
	 * The four touch handlers pass events straight to the superclass and return its result.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean rs = super.ccTouchesBegan(event);
		return rs;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		boolean rs = super.ccTouchesCancelled(event);
		return rs;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean rs = super.ccTouchesEnded(event);
		return rs;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean rs = super.ccTouchesMoved(event);
		return rs;
	}

	public void hidePopup() {
		float w, h;// (game view resolotion size)
		w = GameController.getWidth();
		h = GameController.getHeight();

		// The target sits at the top edge (y = h), with x centring the popup's scaled width.
		z.a.m.c_2 originalPoint = z.a.m.c_2.ccp((w - getContentSize().a * GameController.scale) / 2, h);

		this.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		this.runAction(l_2.actions(z.a.a.b.c_2.action_3(z.a.a.d.h_2.action(0.5f, originalPoint), 2.0f),
				z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("KgArGx0VMiILEDYGBhY="))));
	}

	public void onBoxClosed() {
		// Runs only when both a target and a resolved method exist; the method gets this popup as
		// its only argument.
		if (closedBoxTarget != null & closedBoxMethod != null) {
			try {
				closedBoxMethod.invoke(closedBoxTarget, this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				// A RuntimeException thrown inside the callback is passed on to the caller. Other
				// failures are only printed.
				if (e.getTargetException() instanceof RuntimeException) {
					throw (RuntimeException) e.getTargetException();
				}
				e.printStackTrace();
			}
		}
	}

	public void onBoxClosing() {
		// Same invocation rules as onBoxClosed, for the closing callback.
		if (closingBoxTarget != null & closingBoxMethod != null) {
			try {
				closingBoxMethod.invoke(closingBoxTarget, this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				if (e.getTargetException() instanceof RuntimeException) {
					throw (RuntimeException) e.getTargetException();
				}
				e.printStackTrace();
			}
		}
	}

	public void onBtnRewardClick(Object sender) {
		// Repeated taps during a claim return here, so the animation and request 2059 happen once.
		if (rewardClaiming) {
			return;
		}
		rewardClaiming = true;
		chip.setVisible(true);

		chip.moveChip(11111, chipTarget, z.a.m.c_2.ccp(0, 0), 400, 2.0f, true);

		// The new balance from this request comes back through onRewardClaimed.
		GameController.c_request(null, 2059, true, null);

	}

	/** The answer to the claim (2059): the new balance, which both screens' labels then show. */
	public void onRewardClaimed(int money) {
		GameController.userData.money = money;
		HomeScreen.getInstance().updateBalanceLabel();
		GroupLobbyScreen.getInstance().updateBalanceLabel();
	}

	@Override
	public void onExit() {
		// Leaving the scene clears the global popup flag and removes the tagged child before the
		// superclass exit runs.
		GameController.popupShowing = false;
		removeChildByTag(16773123, true);
		super.onExit();
	}

	public void onHideFinished() {
		removeChildByTag(16773123, true);
		removeFromParentAndCleanup(false);
	}

	public void onMoveCoinFinish(Object stopNode, Object data) {
		try {
			// Order after the coin lands: hide the coin, start the slide-out, then run the closed
			// callback. Any exception in these steps is caught here and dropped.
			chip.setVisible(false);
			hidePopup();
			onBoxClosed();

		} catch (Exception ex) {

		}
	}

	@Override
	protected void registerWithTouchDispatcher() {
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 0, true);
	}

	public void setClosedBoxTarget(Object target, String selector) {

		this.closedBoxTarget = target;
		this.closedBoxMethodName = selector;

		// The old method is cleared first, so null arguments or a failed lookup leave no callback
		// from an earlier target.
		closedBoxMethod = null;
		if (target != null & selector != null) {
			Class<? extends Object> clsTarget = target.getClass();

			try {
				// getMethod finds only a public method, possibly inherited, with exactly one
				// Object parameter. Any other signature leaves the callback null.
				closedBoxMethod = clsTarget.getMethod(selector, Object.class);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public void setClosingBoxTarget(Object target, String selector) {

		this.closingBoxTarget = target;
		this.closingBoxMethodName = selector;

		// Same lookup rules as setClosedBoxTarget.
		closingBoxMethod = null;
		if (target != null & selector != null) {
			Class<? extends Object> clsTarget = target.getClass();

			try {
				closingBoxMethod = clsTarget.getMethod(selector, Object.class);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public void showPopup(final h_2 parent) {

		// Added at z-order 96 of the given parent.
		parent.addChild(this, 96);
		rewardClaiming = false;

		float w, h;// (game view resolotion size)
		w = GameController.getWidth();
		h = GameController.getHeight();

		// Starts one screen height above and moves to the origin in 0.05 seconds.
		z.a.m.c_2 originalPoint = z.a.m.c_2.ccp(0, h);

		z.a.m.c_2 desPoint = z.a.m.c_2.ccp(0, 0);

		this.setAnchorPoint(z.a.m.c_2.ccp(0, 0));

		this.setPosition(originalPoint);
		this.runAction(z.a.a.b.c_2.action_3(z.a.a.d.h_2.action(0.05f, desPoint), 2.0f));

		SoundEngine.playSound(14);
	}
}
