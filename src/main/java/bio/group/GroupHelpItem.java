package bio.group;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

import spinner.ListCell;
import spinner.MenuButton;
import codec.StringDecoder;

/**
 * A list row showing a rate, an amount and a button that pops up helpText.
 */
public class GroupHelpItem extends ListCell {
	private String detail, helpText, rateText, amountText;
	public String title;

	private CCSprite background;

	public GroupHelpItem(String title, String detail, String helpText, int rate, int amount) {
		this.title = title;
		this.detail = detail;
		this.helpText = helpText;
		// The rate is given in hundredths and printed as a Java float, so 250 shows as 2.5 and 300
		// as 3.0.
		this.rateText = StringDecoder.getInstance().decode("") + (rate / 100.0f)
				+ StringDecoder.getInstance().decode("YQ==");
		this.amountText = StringDecoder.getInstance().decode("") + amount;
		background = CCSprite.sprite(StringDecoder.getInstance().decode("LQERLQkRGi4JJjYGDAJXABos"));
		background.setAnchorPoint(CGPoint.ccp(0, 0));
		background.setPosition(CGPoint.ccp(3, 0));
		addChild(background);
		setContentSize(CGSize.make(background.getContentSize().width, background.getContentSize().height));

		CCSprite imgIcon = CCSprite.sprite(StringDecoder.getInstance().decode("MQETBwkvEC4DGDACF1wJHhM="));
		imgIcon.setAnchorPoint(CGPoint.ccp(0.5f, 1));
		// The icon is centred horizontally and hangs 2 units below the top edge.
		imgIcon.setPosition(CGPoint.ccp(getContentSize().width * Global.scale / 2, getContentSize().height * Global.scale - 2));
		addChild(imgIcon);

		CCSprite imgIndic = CCSprite.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		imgIndic.setTextureRect(CGRect.make(imgIndic.getContentSize().width / 2, 0,
				imgIndic.getContentSize().width / 2, imgIndic.getContentSize().height));
		imgIndic.setAnchorPoint(CGPoint.ccp(1, 0));
		imgIndic.setPosition(CGPoint.ccp(getContentSize().width * Global.scale - 4, 10));
		addChild(imgIndic);

		CCLabel lbAmount = CCLabel.makeLabel(amountText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbAmount.setAnchorPoint(CGPoint.ccp(1, 0));
		// The amount is right-aligned just left of the indicator icon, with a 7-unit gap, so it
		// depends on the indicator being created first.
		lbAmount.setPosition(CGPoint.ccp(getContentSize().width * Global.scale - imgIndic.getContentSize().width * Global.scale - 7, 7));
		lbAmount.setColor(ccColor3B.ccc3(55, 30, 250));
		addChild(lbAmount);

		CCLabel lbRate = CCLabel.makeLabel(rateText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 16);
		lbRate.setAnchorPoint(CGPoint.ccp(1, 1));
		// The rate is anchored at its top-right corner, 7 units in from the top-right corner of
		// the row.
		lbRate.setPosition(CGPoint.ccp(getContentSize().width * Global.scale - 7, getContentSize().height * Global.scale - 7));
		lbRate.setColor(ccColor3B.ccc3(55, 30, 250));
		addChild(lbRate);

		MenuButton btTopHelp = new MenuButton(StringDecoder.getInstance().decode("MQETBwkvHC4JCWseDRU="), 1);
		btTopHelp.setClickTarget(this,
				StringDecoder.getInstance().decode("KgAhBhckGzstHCkeIB4QEx8="));
		btTopHelp.setTouchSwallow(true);
		btTopHelp.setAnchorPoint(CGPoint.ccp(0, 0));
		btTopHelp.setPosition(CGPoint.ccp(7, 9));
		addChild(btTopHelp);
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		background.setColor(ccColor3B.ccc3(190, 255, 190));
	}

	public void onBtnTopHelpClick(Object item) {
		// Shows helpText with notify id -1 and the shared notify target. The clicked item is
		// ignored.
		Global.showCNotifyMessage(-1, helpText, Global.notifyTarget);
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		background.setColor(ccColor3B.ccc3(0xFF, 0xFF, 0xFF));
	}

	@Override
	public void resetState() {
		background.setColor(ccColor3B.ccc3(0xFF, 0xFF, 0xFF));
	}
}
