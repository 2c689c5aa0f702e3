/*
 * Builds one row of a reward list: a background frame, an icon, the reward's name, text and price,
 * two dividers, and either a status label or a button titled with the get text. The layout follows
 * the game list row, with each element placed from the background's size, GameController.uiScale
 * and the positions of earlier elements. The status code given to the constructor decides the
 * label's text, its colour and whether the button shows instead. onRewardClick sends request 2058
 * carrying rewardId.
 */
package app.share;

import bio.group.GameController;
import bio.group.StringTable;

import spinner.ListItem;
import spinner.MenuButton;

import codec.StringDecoder;


public class RewardItemView extends ListItem {
	private z.a.h.j_2 frame;
	/**
	 * Public; onRewardClick sends it as the only request argument.
	 */
	public int rewardId;

	public RewardItemView() {
	}

	public RewardItemView(int _rewardId, String itemName, String itemText, String itemPrice, int rewardstatus) {
		rewardId = _rewardId;
		z.a.h.j_2 bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdEWYHHmgdDx0NXh0lARw9CwdcCR4T"));
		frame = bg;
		bg.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		bg.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(bg);
		z.a.h.j_2 icon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0JXABos"));
		icon.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		icon.setPosition(z.a.m.c_2.ccp(5, 8));
		addChild(icon);
		// name
		z.a.h.d_2 label = z.a.h.d_2.makeLabel(itemName, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14f);
		label.setAnchorPoint(0, 0);
		label.setPosition(120 * GameController.uiScale,
				bg.getContentSize().b * GameController.uiScale - 20);
		label.setColor(z.a.m.j_2.ccc3(0, 255, 255));
		addChild(label);
		// text
		label = z.a.h.d_2.makeLabel(itemText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12f);
		label.setAnchorPoint(0, 1);
		label.setPosition(120 * GameController.uiScale,
				bg.getContentSize().b * GameController.uiScale - 30);
		label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		addChild(label);
		z.a.h.j_2 lastBorder = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdWScMFyBAChwdFQwuAVc1AAQ="));
		lastBorder.setAnchorPoint(0, 0);
		lastBorder.setPosition(
				label.getPosition().a + (bg.getContentSize().a / 2) * GameController.uiScale, 0);
		addChild(lastBorder);
		label = z.a.h.d_2.makeLabel(itemPrice, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14f);
		label.setAnchorPoint(0, 0);
		label.setPosition(lastBorder.getPosition().a + 10, 20);
		label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		addChild(label);
		z.a.h.j_2 labelIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdEWYdDGUHAB0XA1oiCx0gFgYWVwAaLA=="));
		labelIcon.setAnchorPoint(0, 0);
		labelIcon.setPosition(
				label.getPosition().a + label.getContentSize().a * GameController.uiScale + 10, 20);
		addChild(labelIcon);
		z.a.h.j_2 lastBorder2 = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdWScMFyBAChwdFQwuAVc1AAQ="));
		lastBorder2.setAnchorPoint(0, 0);
		lastBorder2.setPosition(
				lastBorder.getPosition().a + (bg.getContentSize().a / 5) * GameController.uiScale,
				0);
		addChild(lastBorder2);
		// status
		String status = StringDecoder.getInstance().decode("");
		if (rewardstatus == 0) {
			status = StringTable.TEXT_FREE;
		} else if (rewardstatus == 2) {
			status = StringTable.TEXT_OWNED;
		}
		label = z.a.h.d_2.makeLabel(status, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12f);
		label.setAnchorPoint(0.5f, 0);
		// Anchored at its horizontal centre, 50 units in from the scaled right edge, near the
		// button's spot 78 units in; only one of the two is ever visible.
		label.setPosition(bg.getContentSize().a * GameController.uiScale - 50, 20);
		if (rewardstatus == 0) {
			label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		} else if (rewardstatus == 2) {
			label.setColor(z.a.m.j_2.ccc3(0, 255, 255));
		}
		addChild(label);
		// action button, shown instead of the status label
		MenuButton button = new MenuButton(
				StringDecoder.getInstance().decode("MQ8KFRgdEWYHDDEaDBxXGRovAAEgCk0CFxc="),
				2);
		button.setTouchSwallow(true);
		button.setTitle(StringTable.TEXT_GET, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12,
				z.a.m.j_2.ccc3(255, 255, 255));
		button.setClickTarget(this, StringDecoder.getInstance().decode("KgAxFw4RBi8mFSwNCA=="));
		button.setAnchorPoint(0, 0);
		button.setPosition(bg.getContentSize().a * GameController.uiScale - 78, 15);
		addChild(button);
		// Status 0 shows a white free label and 2 a cyan owned label; any other value, for example
		// 1, hides the label and shows the button.
		if (rewardstatus == 0 || rewardstatus == 2) {
			label.setVisible(true);
			button.setVisible(false);
		} else {
			label.setVisible(false);
			button.setVisible(true);
		}
		this.setContentSize(bg.getContentSize());
	}

	public void onRewardClick(Object sender) {
		// Sends the row's reward id as a one-element array; the row keeps no record of the claim
		// and changes neither its label nor its button.
		GameController.c_request(null, 2058, true, new Object[] { rewardId });
	}

	@Override
	public void resetState() {
		// Only restores the white tint; unlike the select hooks it does not call the superclass
		// method.
		this.frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	@Override
	public void cancelMove() {
		// Clears the pressed tint in the same way as resetState.
		this.frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		this.frame.setColor(z.a.m.j_2.ccc3(255, 55, 255));
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		this.frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}
}
