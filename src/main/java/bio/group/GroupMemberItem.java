/*
 * Builds a list row for one group: a name, duration and member-count labels with indicator halves
 * beside them, a message with emoticon parsing, an optional badge and an icon chosen by groupId.
 * Positions chain downward, with the duration label 30 below the name, the count 20 below the
 * duration, and each indicator 3 above its label. The badge appears only when
 * GameController.userData.groupMask has the bit for flags. When a selection ends without that bit
 * set, the row raises notify message 29 carrying groupId.
 */
package bio.group;


import spinner.ListCell;
import spinner.RichTextField;
import codec.StringDecoder;

public class GroupMemberItem extends ListCell {
	private int groupId;
	public String name, message, durationText, countText;
	/**
	 * flags is a bit index into groupMask, and Java masks an int shift to its low five bits, so
	 * flags 33 tests the same bit as flags 1.
	 */
	public byte flags;

	private z.a.h.j_2 background;
	private z.a.h.j_2 levelIcon;

	public GroupMemberItem(int groupId, String name, String message, int durationDays, int memberCount, byte flags) {
		this.groupId = groupId;
		this.name = name;
		this.message = message;
		// durationDays is placed between two decoded strings, and memberCount gets its own decoded
		// suffix on the next line.
		this.durationText = StringDecoder.getInstance().decode("") + durationDays
				+ StringDecoder.getInstance().decode("YQ==");
		this.countText = StringDecoder.getInstance().decode("") + memberCount + StringDecoder.getInstance().decode("Ag==");
		this.flags = flags;
		background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Ig8OFyYZAC4IJicJTQIXFw=="));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(3, 0));
		addChild(background);
		setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));

		z.a.h.d_2 lbName = z.a.h.d_2.makeLabel(name, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		lbName.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		lbName.setPosition(z.a.m.c_2.ccp(80, getContentSize().b * GameController.scale - 26));
		lbName.setColor(z.a.m.j_2.ccc3(100, 0, 100));
		addChild(lbName);

		z.a.h.d_2 lbDuration = z.a.h.d_2.makeLabel(durationText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		lbDuration.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The duration label sits 30 below the name label's b coordinate, shifted 20 right of the
		// name's x of 80.
		lbDuration.setPosition(z.a.m.c_2.ccp(80 + 20, lbName.getPosition().b - 30));
		lbDuration.setColor(z.a.m.j_2.ccc3(255, 0, 255));
		addChild(lbDuration);

		z.a.h.d_2 lbCount = z.a.h.d_2.makeLabel(countText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		lbCount.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		lbCount.setPosition(z.a.m.c_2.ccp(80 + 20, lbDuration.getPosition().b - 20));
		lbCount.setColor(z.a.m.j_2.ccc3(200, 90, 0));
		addChild(lbCount);

		z.a.h.j_2 daySprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		// The day indicator uses the right half of the shared texture, while the member indicator
		// below uses the left half of the same texture.
		daySprite.setTextureRect(z.a.m.d_2.make(daySprite.getContentSize().a / 2, 0,
				daySprite.getContentSize().a / 2, daySprite.getContentSize().b));
		daySprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		daySprite.setPosition(z.a.m.c_2.ccp(80, lbDuration.getPosition().b + 3));
		addChild(daySprite);

		z.a.h.j_2 memberSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
		memberSprite.setTextureRect(z.a.m.d_2.make(0, 0, memberSprite.getContentSize().a / 2,
				memberSprite.getContentSize().b));
		memberSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		memberSprite.setPosition(z.a.m.c_2.ccp(80, lbCount.getPosition().b + 3));
		addChild(memberSprite);

		RichTextField rtMessage = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(0, 0, 250),
				15, getContentSize().a - GameController.margin * 6, 80, 20);
		rtMessage.setEmoParse(true);
		rtMessage.setText(message);
		rtMessage.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The message's top edge sits 80 below the row's top, whatever height the wrapped text
		// ends up with.
		rtMessage.setPosition(z.a.m.c_2.ccp(5, getContentSize().b * GameController.scale - 80 - rtMessage.getContentSize().b * GameController.scale));
		addChild(rtMessage);

		// For example, flags 2 tests mask value 4, so the badge is added only if groupMask has bit
		// value 4 set.
		if ((GameController.userData.groupMask & (1 << flags)) != 0) {
			z.a.h.j_2 vipSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JwEWFREEWjsLHg=="));
			vipSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			vipSprite
					.setPosition(z.a.m.c_2.ccp(
							getContentSize().a * GameController.scale - vipSprite.getContentSize().a * GameController.scale + 3, 0));
			z.a.h.d_2 lbVip = z.a.h.d_2.makeLabel(StringTable.groupBadgeText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
			lbVip.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			lbVip.setPosition(z.a.m.c_2.ccp(32, -5));
			lbVip.setColor(z.a.m.j_2.ccc3(0, 200, 30));
			// The badge label is a child of the badge sprite, so its offset and rotation of -36
			// stay relative to the badge.
			lbVip.setRotation(-36);
			vipSprite.addChild(lbVip);
			addChild(vipSprite);
		}

		// col stays -1 for any id the switch does not list, which skips the icon entirely.
		int col = -1, row = -1;
		// Ids 76, 78, 80, 81 and 82 fill columns 0 to 4 of row 0, and ids 83 to 88 fill columns 0
		// to 5 of row 1, so ids 77 and 79 get no icon.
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
			levelIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Ig8OFyYZAC4IJiMHG1wJHhM="));
			// For example, id 85 maps to column 2 and row 1, giving a rect that starts at 2 cell
			// widths and 1 cell height.
			float rw = levelIcon.getContentSize().a / 6;
			float rh = levelIcon.getContentSize().b / 2;
			levelIcon.setTextureRect(z.a.m.d_2.make(col * rw, row * rh, rw, rh));
			levelIcon.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
			levelIcon.setPosition(z.a.m.c_2.ccp(42, getContentSize().b * GameController.scale - 43));
			addChild(levelIcon);
		}
	}

	public int getId() {
		return groupId;
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		background.setColor(z.a.m.j_2.ccc3(190, 255, 190));
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		background.setColor(z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF));
		// The group id is passed through setData on the returned message, and no listener is
		// given.
		if ((GameController.userData.groupMask & (1 << flags)) == 0) {
			GameController.showCNotifyMessage(29, StringTable.groupNotifyText, null).setData(new Object[] { groupId });
		}
	}

	@Override
	public void resetState() {
		// Only the tint is reset, with no call to super.
		background.setColor(z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF));
	}
}
