/*
 * Lays out a member card holding a frame image, the member's name and two buttons that call back
 * into this card by encoded method names. The member photo is fetched from PhotoCache lazily, the
 * first time the card appears, rather than in the constructor. onBtnDeleteClick and
 * onBtnSetAvatarClick send GameController.c_request codes 98 and 20, each with userId wrapped in
 * an Object array. Selection tints the frame light green; end or reset returns it to white after
 * the superclass handling.
 */
package bio.group;

import album.PhotoCache;
import spinner.ListCell;
import spinner.MenuButton;
import codec.StringDecoder;

public class MemberCard extends ListCell {

	z.a.h.j_2 frame;
	z.a.h.j_2 photoSprite;
	int userId;

	public MemberCard(int id, String name, String phone) {
		super();

		userId = id;
		
		// The frame is offset 3 to the right, but the card's content size equals the frame's
		// unoffset size.
		frame = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JVzUABA=="));
		frame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frame.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(frame);
		this.setContentSize(z.a.m.f_2.make(frame.getContentSize().a, frame.getContentSize().b));

		z.a.h.d_2 nameLabel = z.a.h.d_2.makeLabel(name, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14);
		nameLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
		// Content sizes are multiplied by GameController.scale before positioning. The name is
		// centred horizontally, with its bottom 22 below the top edge.
		nameLabel.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale - 22));
		nameLabel.setColor(z.a.m.j_2.ccc3(100, 0, 100));
		addChild(nameLabel);

		MenuButton leftBtn = new MenuButton(StringDecoder.getInstance().decode("LQERLRQVGj5LCSsJ"), 1, 3);
		leftBtn.setIsTouchEnabled(true);
		leftBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhcjET8kDyQaAgA6HB0oDg=="));
		leftBtn.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		leftBtn.setPosition(z.a.m.c_2.ccp(5, 7));
		addChild(leftBtn);

		MenuButton rightBtn = new MenuButton(StringDecoder.getInstance().decode("LQERLRQVGj5LCSsJ"), 2, 3);
		rightBtn.setIsTouchEnabled(true);
		rightBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc0EScADSAtDxsaGw=="));
		rightBtn.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The right button's scaled right edge sits 2 in from the card's scaled right edge. The
		// left button is fixed at (5, 7).
		rightBtn.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - rightBtn.getContentSize().a * GameController.scale - 2, 7));
		addChild(rightBtn);

	}
	
	/**
	 * A userId of -1 means no photo is looked up. The null check on photoSprite keeps repeated
	 * appearances from adding a second photo. If the cache returns null, the lookup runs again on
	 * the next appearance.
	 */
	public void onAppear() {
		super.onAppear();
		if (userId != -1 && photoSprite == null) {
			photoSprite = PhotoCache.getInstance().findCPhoto(userId, (byte)7);
			if (photoSprite != null) {
				photoSprite.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
				// The photo is centred horizontally, with its top 26 below the card's scaled top,
				// just under the name line.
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
		// Only userId travels with the request. The null first argument and the true flag are
		// passed unchanged.
		GameController.c_request(null, 98, true, new Object[] { userId });
	}

	public void onBtnSetAvatarClick(Object obj) {
		GameController.c_request(null, 20, true, new Object[] { userId });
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
