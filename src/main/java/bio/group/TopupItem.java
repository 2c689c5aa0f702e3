/*
 * Builds one top-up list row in three forms: an id with a plain value, a card row with a cash
 * amount and msisdn, and a provider row whose icon and amount come from the provider name. Each
 * constructor adds the background and sizes the row from it before placing the icon, amount label
 * and help button. The help button calls GameController.c_request with code 106, passing the
 * top-up type as a byte and an id chosen by that type. setTopupType can change the type after
 * construction, which changes which id the click sends.
 */
package bio.group;


import model.shop.topup.TopupData;
import spinner.ListCell;
import spinner.MenuButton;
import codec.StringDecoder;

public class TopupItem extends ListCell {
	/**
	 * topupType decides where onBtnTopHelpClick takes its id from; the first constructor sets it
	 * to 3, the provider constructor sets it to cashSize, and the card constructor leaves it at 0.
	 */
	public int topupId, topupType;

	private z.a.h.j_2 background;
	private String msisdn;
	/** The cash an SMS row gives (its amount label), which the SMS top-up reports. */
	public int cash;

	/**
	 * In this form the row always gets type 3 and the default icon, with value shown as the
	 * amount.
	 */
	public TopupItem(int id, int value) {
		this.topupId = id;
		this.topupType = 3;

		background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JJjYGDAJXABos"));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(background);
		setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));

		z.a.h.j_2 imgIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Iww8GxcGHT8AVzUABA=="));
		imgIcon.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 1));
		imgIcon.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale - 2));
		addChild(imgIcon);

		z.a.h.j_2 imgIndic = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		imgIndic.setTextureRect(z.a.m.d_2.make(imgIndic.getContentSize().a / 2, 0,
				imgIndic.getContentSize().a / 2, imgIndic.getContentSize().b));
		imgIndic.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		imgIndic.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 4, 10));
		addChild(imgIndic);

		z.a.h.d_2 lbAmount = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("") + value, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbAmount.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		lbAmount.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - imgIndic.getContentSize().a * GameController.scale - 7, 7));
		lbAmount.setColor(z.a.m.j_2.ccc3(55, 30, 250));
		addChild(lbAmount);

		MenuButton btTopHelp = new MenuButton(StringDecoder.getInstance().decode("MQETBwkvHC4JCWseDRU="), 1);
		btTopHelp.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhckGzstHCkeIB4QEx8="));
		btTopHelp.setTouchSwallow(true);
		btTopHelp.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		btTopHelp.setPosition(z.a.m.c_2.ccp(7, 9));
		addChild(btTopHelp);
	}

	/**
	 * The card form picks its icon from cardValue: 15 gives cell 1, 10 gives cell 2, and any other
	 * value gives the default icon.
	 */
	public TopupItem(int id, int cardValue, int cash, String msisdn) {
		this.topupId = id;
		this.msisdn = msisdn;
		this.cash = cash;

		background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JJjYGDAJXABos"));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(background);
		setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));

		int type = 0;
		if (cardValue == 15) {
			type = 1;
		} else if (cardValue == 10) {
			type = 2;
		}
		z.a.h.j_2 imgIcon;
		if (type == 0) {
			imgIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQETBwkvEC4DGDACF1wJHhM="));
		} else {
			// Icon cut out of a 4 x 2 sheet
			imgIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQETBwkvBDkKDywKBgAKXgQlAg=="));
			float rw = imgIcon.getContentSize().a / 4;
			float rh = imgIcon.getContentSize().b / 2;
			// Cell index type minus 1 becomes column mod 4 and row div 4, so type 2 takes column 1
			// of row 0, and types 1 to 8 cover all eight cells.
			imgIcon.setTextureRect(z.a.m.d_2.make(((type - 1) % 4) * rw, ((type - 1) / 4) * rh, rw, rh));
		}
		imgIcon.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 1));
		imgIcon.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale - 2));
		addChild(imgIcon);

		z.a.h.j_2 imgIndic = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		imgIndic.setTextureRect(z.a.m.d_2.make(imgIndic.getContentSize().a / 2, 0,
				imgIndic.getContentSize().a / 2, imgIndic.getContentSize().b));
		imgIndic.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		imgIndic.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 4, 10));
		addChild(imgIndic);

		z.a.h.d_2 lbAmount = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("") + cash, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbAmount.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		lbAmount.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - imgIndic.getContentSize().a * GameController.scale - 7, 7));
		lbAmount.setColor(z.a.m.j_2.ccc3(55, 30, 250));
		addChild(lbAmount);

		MenuButton btTopHelp = new MenuButton(StringDecoder.getInstance().decode("MQETBwkvHC4JCWseDRU="), 1);
		btTopHelp.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhckGzstHCkeIB4QEx8="));
		btTopHelp.setTouchSwallow(true);
		btTopHelp.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		btTopHelp.setPosition(z.a.m.c_2.ccp(7, 9));
		addChild(btTopHelp);
	}

	/**
	 * providerName must not be null; it is upper-cased before each contains test, and the first
	 * matching test decides the icon type.
	 */
	public TopupItem(int providerId, int cashSize, String providerName) {
		this.topupId = providerId;
		this.topupType = cashSize;
		background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JJjYGDAJXABos"));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(background);
		setContentSize(background.getContentSize());

		// Types 3 to 8 land on the sheet cells, for example type 7 maps to column 2 of row 1; any
		// name that matches no test keeps the default icon.
		int type = 0;
		String upperName = providerName.toUpperCase();
		if (upperName.contains(StringDecoder.getInstance().decode("CCEhOz8/Og4="))) {
			type = 3;
		} else if (upperName.contains(StringDecoder.getInstance().decode("EycmJi01OA=="))) {
			type = 4;
		} else if (upperName.contains(StringDecoder.getInstance().decode("EyctMyk4OwUg"))) {
			type = 5;
		} else if (upperName.contains(StringDecoder.getInstance().decode("Ey0sOzc="))) {
			type = 6;
		} else if (upperName.contains(StringDecoder.getInstance().decode("Az43Uj4xIA4="))) {
			type = 7;
		} else if (upperName.contains(StringDecoder.getInstance().decode("CCskMw=="))) {
			type = 8;
		}

		z.a.h.j_2 imgIcon;
		if (type == 0) {
			imgIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQETBwkvEC4DGDACF1wJHhM="));
		} else {
			// Icon cut out of a 4 x 2 sheet
			imgIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQETBwkvBDkKDywKBgAKXgQlAg=="));
			float rw = imgIcon.getContentSize().a / 4;
			float rh = imgIcon.getContentSize().b / 2;
			imgIcon.setTextureRect(z.a.m.d_2.make(((type - 1) % 4) * rw, ((type - 1) / 4) * rh, rw, rh));
		}
		imgIcon.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 1));
		imgIcon.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale / 2, getContentSize().b * GameController.scale - 2));
		addChild(imgIcon);

		// The amount is the text between the last '(' and the last ')' of the name
		String amount = StringDecoder.getInstance().decode("");
		int st = 0, en = 0;
		if (providerName.contains(StringDecoder.getInstance().decode("bQ==")) && providerName.contains(StringDecoder.getInstance().decode("bA=="))) {
			char []cs = providerName.toCharArray();
			// The loop keeps the last index of each bracket, so inner or repeated brackets are not
			// paired.
			for (int i = 0; i < cs.length; ++i) {
				if (cs[i] == '(') {
					st = i;
				}
				if (cs[i] == ')') {
					en = i;
				}
			}
		}
		// For example, in "Card (10)" st is 5 and en is 8, giving "10"; if either bracket is
		// missing, or the last ')' comes before the last '(', the decoded default stays.
		if (st < en) {
			amount = providerName.substring(st + 1, en);
		}
		z.a.h.d_2 lbAmount = z.a.h.d_2.makeLabel(amount, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbAmount.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		// This form has no indicator, so the amount is right-aligned 7 from the row edge.
		lbAmount.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 7, 7));
		lbAmount.setColor(z.a.m.j_2.ccc3(55, 30, 250));
		addChild(lbAmount);

		MenuButton btTopHelp = new MenuButton(StringDecoder.getInstance().decode("MQETBwkvHC4JCWseDRU="), 1);
		btTopHelp.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhckGzstHCkeIB4QEx8="));
		btTopHelp.setTouchSwallow(true);
		btTopHelp.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		btTopHelp.setPosition(z.a.m.c_2.ccp(7, 9));
		addChild(btTopHelp);
	}

	public int getId() {
		return topupId;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public int getTopupType() {
		return topupType;
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		background.setColor(z.a.m.j_2.ccc3(190, 255, 190));
	}

	public void onBtnTopHelpClick(Object item) {
		// The id starts as topupId narrowed to short; type 1 instead requires the row's user data
		// to be a TopupData and sends its cardId.
		short id = (short) topupId;
		if (topupType == 0) {
			id = (short) topupId;
		} else if (topupType == 1) {
			id = ((TopupData)getUserData()).cardId;
		}
		// The type is narrowed to a byte, so any value above 127 wraps before it is sent.
		GameController.c_request(null, 106, true, new Object[] { (byte) topupType, id });
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		background.setColor(z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF));
	}

	@Override
	public void resetState() {
		background.setColor(z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF));
	}

	/**
	 * Changing the type after construction changes which id onBtnTopHelpClick sends, but not the
	 * icon or labels already built.
	 */
	public void setTopupType(int topupType) {
		this.topupType = topupType;
	}
}
