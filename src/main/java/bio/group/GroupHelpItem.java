/*
 * Builds one list row with an icon, a rate label, an amount label and a help button whose click
 * shows helpText in a notify message. The constructor adds the background first and sizes the row
 * from it, because every later child is placed from getContentSize multiplied by
 * GameController.scale. The selection callbacks tint only the background: onBeginSelect makes it
 * green, and onEndSelect and resetState set it back to white.
 */
package bio.group;


import spinner.ListCell;
import spinner.MenuButton;
import codec.StringDecoder;

public class GroupHelpItem extends ListCell {
	/**
	 * helpText is the text onBtnTopHelpClick shows, while rateText and amountText hold the strings
	 * the constructor builds for its two labels.
	 */
	private String detail, helpText, rateText, amountText;
	public String title;

	private z.a.h.j_2 background;

	public GroupHelpItem(String title, String detail, String helpText, int rate, int amount) {
		this.title = title;
		this.detail = detail;
		this.helpText = helpText;
		// rate is divided by 100 as a float, so a rate of 250 shows as 2.5 between the two decoded
		// strings; integer division would drop the fraction.
		this.rateText = StringDecoder.getInstance().decode("") + (rate / 100.0f)
				+ StringDecoder.getInstance().decode("YQ==");
		this.amountText = StringDecoder.getInstance().decode("") + amount;
		background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JJjYGDAJXABos"));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(background);
		setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));

		z.a.h.j_2 imgIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQETBwkvEC4DGDACF1wJHhM="));
		imgIcon.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 1));
		imgIcon.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale - 2));
		addChild(imgIcon);

		z.a.h.j_2 imgIndic = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		// Only the right half of the indicator texture is shown, because the rect starts at half
		// the width and spans half of it.
		imgIndic.setTextureRect(z.a.m.d_2.make(imgIndic.getContentSize().a / 2, 0,
				imgIndic.getContentSize().a / 2, imgIndic.getContentSize().b));
		imgIndic.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		imgIndic.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 4, 10));
		addChild(imgIndic);

		z.a.h.d_2 lbAmount = z.a.h.d_2.makeLabel(amountText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbAmount.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		// The amount label is right-anchored just left of the indicator: x is the scaled row
		// extent minus the scaled indicator extent minus 7.
		lbAmount.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - imgIndic.getContentSize().a * GameController.scale - 7, 7));
		lbAmount.setColor(z.a.m.j_2.ccc3(55, 30, 250));
		addChild(lbAmount);

		z.a.h.d_2 lbRate = z.a.h.d_2.makeLabel(rateText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 16);
		lbRate.setAnchorPoint(z.a.m.c_2.ccp(1, 1));
		lbRate.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 7, getContentSize().b * GameController.scale - 7));
		lbRate.setColor(z.a.m.j_2.ccc3(55, 30, 250));
		addChild(lbRate);

		MenuButton btTopHelp = new MenuButton(StringDecoder.getInstance().decode("MQETBwkvHC4JCWseDRU="), 1);
		// The click handler is registered on this object under a decoded name rather than by a
		// direct reference.
		btTopHelp.setClickTarget(this,
				StringDecoder.getInstance().decode("KgAhBhckGzstHCkeIB4QEx8="));
		btTopHelp.setTouchSwallow(true);
		btTopHelp.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		btTopHelp.setPosition(z.a.m.c_2.ccp(7, 9));
		addChild(btTopHelp);
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		background.setColor(z.a.m.j_2.ccc3(190, 255, 190));
	}

	/**
	 * The item argument is ignored, and the message goes out with id -1 through the shared
	 * GameController.notifyListener.
	 */
	public void onBtnTopHelpClick(Object item) {
		GameController.showCNotifyMessage(-1, helpText, GameController.notifyListener);
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		background.setColor(z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF));
	}

	@Override
	public void resetState() {
		// Unlike onEndSelect, this does not call super and only restores the white tint.
		background.setColor(z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF));
	}
}
