/*
 * Shows a modal share dialog over the whole screen: a translucent full-screen layer sits behind a
 * centered content node that holds a background sprite, a close button, an emoticon-aware text
 * field, a share button and a title. showPopup attaches the dialog and animates it into place.
 * setImage fills in the picture to share, and onBtnShareClick publishes the text together with the
 * image bytes. Closing runs hidePopup's exit animation and then any callback registered through
 * setClosedBoxTarget. A panel adopted by setPanel carries tag 16773123, which is removed on exit
 * and after the hide animation.
 */
package bio.group;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import board.SoundEngine;
import codec.StringDecoder;
import spinner.EmoTextField;
import spinner.MenuButton;
import spinner.PopupPanel;
import utils.FacebookHelper;
import z.a.a.d.l_2;
import z.a.f.a_2;
import z.a.f.b_2;
import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;
import z.a.m.k_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharePopup extends b_2 {
	private d_2 titleLabel;
	/**
	 * Non-null only after setImage(Bitmap, String); onBtnShareClick refuses to share while this is
	 * null.
	 */
	private Bitmap shareBitmap;
	/**
	 * Bytes from ByteUtils.convertBitmapToByteArray, which are handed to publishFeed; they are
	 * cleared together with shareBitmap by the sprite overload.
	 */
	private byte[] shareImageBytes;
	private EmoTextField messageInput;
	private h_2 contentNode;
	protected Object closedBoxTarget;
	protected String closedBoxMethod;
	/**
	 * Resolved once in setClosedBoxTarget, so no method lookup by name happens at close time.
	 */
	private Method closedBoxCallback;
	protected Object closingBoxTarget;
	protected String closingBoxMethod;
	private Method closingBoxCallback;

	public SharePopup() {
		MenuButton btn;
		MenuButton closeBtn;
		setAnchorPoint(c_2.ccp(0, 0));
		shareBitmap = null;

		contentNode = h_2.node();
		contentNode.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
		float mainWidth = GameController.getWidth();
		float mainHeight = GameController.getHeight();
		j_2 spr = j_2.sprite(StringDecoder.getInstance().decode("JwkwGhgCEWUVFyI="));
		spr.setAnchorPoint(c_2.ccp(0, 0));
		contentNode.addChild(spr);
		closeBtn = new MenuButton(StringDecoder.getInstance().decode("JxoNLQoYFTkAJiYCDAEcXgQlAg=="), 1);
		closeBtn.setTouchPriority(0);
		closeBtn.setTouchMargin(4, 4);
		closeBtn.setAnchorPoint(c_2.ccp(0, 0));
		// Puts the close button 2 units inside the right edge of the background, overlapping the
		// top edge by half its height less 15.
		closeBtn.setPosition(c_2.ccp(spr.getContentSize().a * GameController.scale
						- closeBtn.getContentSize().a * GameController.scale - 2,spr.getContentSize().b * GameController.scale
								- closeBtn.getContentSize().b * GameController.scale/2 - 15));
		closeBtn.setClickTarget(this, StringDecoder.getInstance().decode("JgIMARwyGzMmFSwNCA=="));

		messageInput = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 300);
		messageInput.setEmoParse(true);
		messageInput.setAnchorPoint(c_2.ccp(0, 0));
		messageInput.setPosition(c_2.ccp(7, 2));

		contentNode.addChild(messageInput);

		btn = new MenuButton(StringDecoder.getInstance().decode("JxoNLQoYFTkAVzUABA=="), 1);
		btn.setAnchorPoint(c_2.ccp(0, 0));
		// Places the share button 3 units to the right of the 300-wide text field, on the same
		// row.
		btn.setPosition(c_2.ccp(messageInput.getPosition().a + 300 + 3,messageInput.getPosition().b));
		btn.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhcjHCoXHAYCChES"));

		contentNode.addChild(btn);

		titleLabel = d_2.makeLabel(StringTable.titleText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 18);
		titleLabel.setAnchorPoint(c_2.ccp(0.5f, 0));
		titleLabel.setPosition(c_2.ccp(spr.getContentSize().a * GameController.scale / 2,spr.getContentSize().b * GameController.scale - 25));
		titleLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		contentNode.addChild(titleLabel);

		contentNode.setContentSize(spr.getContentSize());
		// The content node has a centered anchor, so placing it at half the screen size centers
		// the background sprite on screen.
		contentNode.setPosition(c_2.ccp(mainWidth / 2, mainHeight / 2));

		contentNode.addChild(closeBtn, 2);
		// Added before the content node, which uses z-order 1, so this full-screen layer with
		// alpha 200 stays behind the dialog.
		addChild(a_2.node(k_2.ccc4(0, 0, 0, 200),GameController.getWidth()*GameController.density, GameController.getHeight()*GameController.density));
		addChild(contentNode, 1);
		setContentSize(f_2.make(GameController.getWidth()*GameController.density, GameController.getHeight()*GameController.density));
		setPosition(c_2.ccp(0, 0));
		bf = true;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		return super.ccTouchesCancelled(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}

	/**
	 * Starts the hide animation and then fires the closed callback right away, without waiting for
	 * the animation to finish.
	 */
	public void closeBoxClick(Object sender) {
		hidePopup();
		onBoxClosed();
	}

	public void hidePopup() {
		float mainWidth = GameController.getWidth();
		float mainHeight = GameController.getHeight();

		// Exits toward y = mainHeight, centered horizontally by the scaled width; the final action
		// in the sequence calls back into this popup by name.
		c_2 startPos = c_2.ccp(
				(mainWidth - this.getContentSize().a
						* GameController.scale) / 2, mainHeight);
		setAnchorPoint(c_2.ccp(0, 0));
		this.runAction(l_2.actions(z.a.a.b.c_2.action_3(
				z.a.a.d.h_2.action(0.5f, startPos), 2.0f),
				z.a.a.c.a_2.action(this,
						StringDecoder.getInstance().decode("KgArGx0VMiILEDYGBhY="))));
	}

	public void onBoxClosed() {
		// Does nothing unless both target and method were set. A RuntimeException thrown by the
		// callback is rethrown unwrapped, while any other failure is only printed.
		if (closedBoxTarget != null & closedBoxCallback != null)
			try {
				closedBoxCallback.invoke(closedBoxTarget, this);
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

	public void onBoxClosing() {
		if (closingBoxTarget != null & closingBoxCallback != null)
			try {
				closingBoxCallback.invoke(closingBoxTarget, this);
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

	public void onBtnShareClick(Object sender) {
		String text = messageInput.getText();
		
		// Needs both a bitmap and non-empty text. After setImage(j_2) the bitmap is null, so
		// sharing always shows the error notice.
		if (shareBitmap != null	&& text.length() > 0) {
			this.hidePopup();
			if (shareImageBytes != null)
				FacebookHelper.getInstance().publishFeed(text, GameController.shareLink, shareImageBytes);
		} else {
			GameController.showCNotifyMessage(-1, StringTable.errNoImageOrText, null);
		}
	}

	@Override
	public void onExit() {
		// Clearing popupOpen here covers every way the dialog leaves the scene, including removal
		// without hidePopup.
		GameController.popupOpen = false;
		removeChildByTag(16773123, true);
		super.onExit();
	}

	public void onHideFinished() {
		removeChildByTag(16773123, true);
		// The false argument leaves cleanup off, unlike the adopted panel's removal in setPanel.
		removeFromParentAndCleanup(false);
	}

	@Override
	protected void registerWithTouchDispatcher(){
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this,0, true);  
	}
	
	/**
	 * Looks up a public method named callback that takes one Object, such as onClose(Object). If
	 * the lookup fails, the trace is printed and the callback stays null, so onBoxClosed does
	 * nothing.
	 */
	public void setClosedBoxTarget(Object target, String callback) {
		closedBoxTarget = target;
		closedBoxMethod = callback;
		closedBoxCallback = null;
		if (target != null && callback != null) {
			Class targetClass = target.getClass();
			try {
				closedBoxCallback = targetClass.getMethod(callback, Object.class);
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
		}
	}

	public void setClosingBoxTarget(Object target, String callback) {
		closingBoxTarget = target;
		closingBoxMethod = callback;
		closingBoxCallback = null;
		if (target != null && callback != null) {
			Class targetClass = target.getClass();
			try {
				closingBoxCallback = targetClass.getMethod(callback, Object.class);
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
		}
	}

	public void setImage(Bitmap bit, String caption) {
		// The sprite and the byte array are both built from the value returned by
		// Bitmap.createBitmap, not from bit itself.
		shareBitmap = Bitmap.createBitmap(bit);
		titleLabel.setString(caption);
		// drop any image shown before
		contentNode.removeChildByTag(3189787, true);
		j_2 spr = j_2.sprite(shareBitmap, null);
		// Scales the image to 360 × density units wide; for example, a 720-wide image at density
		// 1.5 gets scale 0.75. A zero-width image would divide by zero here.
		spr.setScale(GameController.density * 360 / spr.getContentSize().a);
		spr.setAnchorPoint(c_2.ccp(0, 0));
		// Places the image 2 units above the text field.
		spr.setPosition(c_2.ccp(7, messageInput.getPosition().b
				+ messageInput.getContentSize().b * GameController.scale + 2));

		contentNode.addChild(spr, 1, 3189787);
		shareImageBytes = ByteUtils.convertBitmapToByteArray(shareBitmap);
	}

	public void setImage(j_2 spr) {
		shareBitmap = null;
		shareImageBytes = null;
		titleLabel.setString(StringDecoder.getInstance().decode("MQsQBg=="));
		contentNode.removeChildByTag(3189787, true);
		spr.setScale(GameController.density * 360 / spr.getContentSize().a);
		spr.setAnchorPoint(c_2.ccp(0, 0));
		spr.setPosition(c_2.ccp(7, messageInput.getPosition().b
				+ messageInput.getContentSize().b * GameController.scale + 2));

		contentNode.addChild(spr, 1, 3189787);
	}

	public void setPanel(h_2 panel) {
		PopupPanel p = (PopupPanel) panel.getParent();
		// Adopts the panel only when it has no parent or its PopupPanel parent is not attached to
		// rootLayer. It then centers the panel horizontally 5 units from the bottom, tags it and
		// moves it under this dialog.
		if (p == null || GameController.rootLayer != p.getParent()) {
			panel.setAnchorPoint(c_2.ccp(0, 0));
			panel.setPosition(c_2.ccp((this.getContentSize().a
					* GameController.scale - panel.getContentSize().a
					* GameController.scale) / 2, 5));
			panel.setTag(16773123);
			panel.removeFromParentAndCleanup(true);
			addChild(panel);
		}
	}

	public void showPopup(h_2 node) {

		// Tag 12942071 and z-order 96 under the given node identify and layer the dialog.
		setTag(12942071);
		node.addChild(this, 96);
		float mainWidth = GameController.getWidth();
		float mainHeight = GameController.getHeight();
		c_2 destPos = c_2.ccp(0, 0);
		c_2 startPos = c_2.ccp(0, mainHeight);

		setAnchorPoint(c_2.ccp(0, 0));
		// Starts at y = mainHeight and runs an action toward (0, 0) with duration 0.05 and factor
		// 2.0, then plays sound 14.
		this.setPosition(startPos);
		this.runAction(z.a.a.b.c_2.action_3(z.a.a.d.h_2.action(0.05f, destPos), 2.0f));
		SoundEngine.playSound(14);
	}
}
