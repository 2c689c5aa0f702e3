/*
 * Lays out a member card like the plain member card, but adds a red message count at the right and
 * a message button. The message button exists only when msg is non-empty. Pressing it hands title
 * and message to GameController.showHintPopup, at a point derived from this card's position.
 * onBtnDeleteClick sends GameController.c_request code 97 with userId. The photo is loaded lazily
 * on first appearance, and selection tints the frame as in the plain card.
 */
package bio.group;

import album.PhotoCache;
import spinner.ListCell;
import spinner.MenuButton;
import codec.StringDecoder;

public class MemberMessageCard extends ListCell {

	z.a.h.j_2 frame;
	z.a.h.j_2 photoSprite;
	int userId;
	String title;
	String message;

	public MemberMessageCard(int id, String name, String action, int messageCount, String msg) {
		super();

		userId = id;
		message = msg;
		// The action argument becomes the popup title; the name shown on the card is a separate
		// label.
		title = action;
		frame = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JVzUABA=="));
		frame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frame.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(frame);
		this.setContentSize(z.a.m.f_2.make(frame.getContentSize().a, frame.getContentSize().b));

		z.a.h.d_2 nameLabel = z.a.h.d_2.makeLabel(name, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14);
		nameLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
		nameLabel.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale - 22));
		nameLabel.setColor(z.a.m.j_2.ccc3(100, 0, 100));
		addChild(nameLabel);

		// The count is converted to text by string concatenation and right-anchored 12 in from the
		// scaled right edge at height 40.
		z.a.h.d_2 messageLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("") + messageCount, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		messageLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		messageLabel.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 12, 40));
		addChild(messageLabel);
		messageLabel.setColor(z.a.m.j_2.ccc3(255, 0, 0));

		// msg must be non-null here. An empty msg leaves out the left button, so onBtnMessageClick
		// is never wired up for it.
		if (message.length() > 0) {
			MenuButton leftBtn = new MenuButton(StringDecoder.getInstance().decode("LQERLRQVGj5LCSsJ"), 0, 3);
			// This button is set to swallow touches, while the right button is only touch-enabled.
			leftBtn.setTouchSwallow(true);
			leftBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc9ETgWGCILIB4QEx8="));
			leftBtn.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			leftBtn.setPosition(z.a.m.c_2.ccp(5, 7));
			addChild(leftBtn);
		}

		MenuButton rightBtn = new MenuButton(StringDecoder.getInstance().decode("LQERLRQVGj5LCSsJ"), 2, 3);
		rightBtn.setIsTouchEnabled(true);
		rightBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc0EScADSAtDxsaGw=="));
		rightBtn.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		rightBtn.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - rightBtn.getContentSize().a * GameController.scale - 2, 7));
		addChild(rightBtn);

	}
	
	public void onAppear() {
		super.onAppear();
		// The -1 check and the null check work as in the plain card: there is no lookup without a
		// user, and the photo is never added twice.
		if (userId != -1 && photoSprite == null) {
			photoSprite = PhotoCache.getInstance().findCPhoto(userId, (byte)7);
			if (photoSprite != null) {
				photoSprite.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
				photoSprite.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale
						- photoSprite.getContentSize().b * GameController.scale - 26));
				addChild(photoSprite);
			}
		}
	}

	public void onBeginSelect() {
		super.onBeginSelect();

		frame.setColor(z.a.m.j_2.ccc3(190, 255, 190));
	}

	public void onBtnDeleteClick(Object obj) {
		GameController.c_request(null, 97, true, new Object[] { userId });
	}

	public void onBtnMessageClick(Object obj) {
		// The card's own position, which is in its parent's coordinates, is passed through
		// convertToWorldSpace. The resulting point is where the popup is requested.
		z.a.m.c_2 pos = this.convertToWorldSpace(getPosition().a, getPosition().b);
		GameController.showHintPopup(title, message, pos);
	}

	public void onEndSelect() {
		super.onEndSelect();

		frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	public void resetState() {
		super.resetState();

		frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

}
