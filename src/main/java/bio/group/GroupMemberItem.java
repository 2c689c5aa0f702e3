package bio.group;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

import spinner.ListCell;
import spinner.RichTextField;
import codec.StringDecoder;

/**
 * A list row for one group: name, duration, member count, message, an optional badge and a level
 * icon. The background tint follows the selection state.
 */
public class GroupMemberItem extends ListCell {
	private int groupId;
	public String name, message, durationText, countText;
	public byte flags;

	private CCSprite background;
	private CCSprite levelIcon;

	public GroupMemberItem(int groupId, String name, String message, int durationDays, int memberCount, byte flags) {
		this.groupId = groupId;
		this.name = name;
		this.message = message;
		this.durationText = StringDecoder.getInstance().decode("") + durationDays
				+ StringDecoder.getInstance().decode("YQ==");
		this.countText = StringDecoder.getInstance().decode("") + memberCount + StringDecoder.getInstance().decode("Ag==");
		this.flags = flags;
		background = CCSprite.sprite(StringDecoder.getInstance().decode("Ig8OFyYZAC4IJicJTQIXFw=="));
		background.setAnchorPoint(CGPoint.ccp(0, 0));
		background.setPosition(CGPoint.ccp(3, 0));
		addChild(background);
		// The row size comes from the background sprite. Every later position reads
		// getContentSize(), so this must run before any child is placed.
		setContentSize(CGSize.make(background.getContentSize().width, background.getContentSize().height));

		CCLabel lbName = CCLabel.makeLabel(name, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbName.setAnchorPoint(CGPoint.ccp(0, 0));
		// The name sits 26 units below the scaled top edge. The duration and count labels hang
		// from it, 30 and then a further 20 units lower, so moving it moves both.
		lbName.setPosition(CGPoint.ccp(80, getContentSize().height * Global.scale - 26));
		lbName.setColor(ccColor3B.ccc3(100, 0, 100));
		addChild(lbName);

		CCLabel lbDuration = CCLabel.makeLabel(durationText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		lbDuration.setAnchorPoint(CGPoint.ccp(0, 0));
		lbDuration.setPosition(CGPoint.ccp(80 + 20, lbName.getPosition().y - 30));
		lbDuration.setColor(ccColor3B.ccc3(255, 0, 255));
		addChild(lbDuration);

		CCLabel lbCount = CCLabel.makeLabel(countText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		lbCount.setAnchorPoint(CGPoint.ccp(0, 0));
		lbCount.setPosition(CGPoint.ccp(80 + 20, lbDuration.getPosition().y - 20));
		lbCount.setColor(ccColor3B.ccc3(200, 90, 0));
		addChild(lbCount);

		CCSprite daySprite = CCSprite.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		// The day icon uses the right half of the shared two-cell sheet. The member icon below
		// uses the left half.
		daySprite.setTextureRect(CGRect.make(daySprite.getContentSize().width / 2, 0,
				daySprite.getContentSize().width / 2, daySprite.getContentSize().height));
		daySprite.setAnchorPoint(CGPoint.ccp(0, 0));
		daySprite.setPosition(CGPoint.ccp(80, lbDuration.getPosition().y + 3));
		addChild(daySprite);

		CCSprite memberSprite = CCSprite.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		memberSprite.setTextureRect(CGRect.make(0, 0, memberSprite.getContentSize().width / 2,
				memberSprite.getContentSize().height));
		memberSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		memberSprite.setPosition(CGPoint.ccp(80, lbCount.getPosition().y + 3));
		addChild(memberSprite);

		RichTextField rtMessage = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), ccColor3B.ccc3(0, 0, 250),
				15, getContentSize().width - Global.margin * 6, 80, 20);
		rtMessage.setEmoParse(true);
		rtMessage.setText(message);
		rtMessage.setAnchorPoint(CGPoint.ccp(0, 0));
		rtMessage.setPosition(CGPoint.ccp(5, getContentSize().height * Global.scale - 80 - rtMessage.getContentSize().height * Global.scale));
		addChild(rtMessage);

		// The badge shows only when bit `flags` of the user's groupMask is set. Java uses only the
		// low five bits of an int shift count, so flags values that differ by 32 test the same
		// bit.
		if ((Global.user.groupMask & (1 << flags)) > 0) {
			CCSprite vipSprite = CCSprite.sprite(StringDecoder.getInstance().decode("JwEWFREEWjsLHg=="));
			vipSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			vipSprite
					.setPosition(CGPoint.ccp(
							getContentSize().width * Global.scale - vipSprite.getContentSize().width * Global.scale + 3, 0));
			CCLabel lbVip = CCLabel.makeLabel(Texts.groupBadgeText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
			lbVip.setAnchorPoint(CGPoint.ccp(0, 0));
			lbVip.setPosition(CGPoint.ccp(32, -5));
			lbVip.setColor(ccColor3B.ccc3(0, 200, 30));
			lbVip.setRotation(-36);
			vipSprite.addChild(lbVip);
			addChild(vipSprite);
		}

		// Ids not listed keep col at -1, so no level icon is drawn. For example, 77 and 79 get
		// none, while 84 maps to column 1, row 1.
		int col = -1, row = -1;
		switch(groupId) {
		case 76:
			col = 0; row = 0;
			break;
		case 78:
			col = 1; row = 0;
			break;
		case 80:
			col = 2; row = 0;
			break;
		case 81:
			col = 3; row = 0;
			break;
		case 82:
			col = 4; row = 0;
			break;
		case 83:
			col = 0; row = 1;
			break;
		case 84:
			col = 1; row = 1;
			break;
		case 85:
			col = 2; row = 1;
			break;
		case 86:
			col = 3; row = 1;
			break;
		case 87:
			col = 4; row = 1;
			break;
		case 88:
			col = 5; row = 1;
			break;
		}
		if (col >= 0) {
			// Icon cut out of a 6 x 2 sheet by group id
			levelIcon = CCSprite.sprite(StringDecoder.getInstance().decode("Ig8OFyYZAC4IJiMHG1wJHhM="));
			float rw = levelIcon.getContentSize().width / 6;
			float rh = levelIcon.getContentSize().height / 2;
			levelIcon.setTextureRect(CGRect.make(col * rw, row * rh, rw, rh));
			levelIcon.setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
			levelIcon.setPosition(CGPoint.ccp(42, getContentSize().height * Global.scale - 43));
			addChild(levelIcon);
		}
	}

	public int getId() {
		return groupId;
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		background.setColor(ccColor3B.ccc3(190, 255, 190));
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		background.setColor(ccColor3B.ccc3(0xFF, 0xFF, 0xFF));
		// Uses the same bit test as the badge in the constructor, so the two must change together.
		// Releasing a row without the badge raises notify 29 carrying this row's groupId.
		if ((Global.user.groupMask & (1 << flags)) == 0) {
			Global.showCNotifyMessage(29, Texts.groupNotifyText, null).setData(new Object[] { groupId });
		}
	}

	@Override
	public void resetState() {
		// Restores only the tint. It does not call super and raises no notify.
		background.setColor(ccColor3B.ccc3(0xFF, 0xFF, 0xFF));
	}
}
