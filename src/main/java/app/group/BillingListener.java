package app.group;

import album.MenuConfig;
import bio.group.GameController;
import spinner.ListItem;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * One member of a group's member list: id, nickname, rank, the game they are in and their role
 * in the group (1 member, 2 officer, 3 waiting to be accepted, 5 vice leader).
 */
public class BillingListener extends ListItem {
	public int memberId;
	public String nickname;
	public byte rank;
	public byte type;
	public byte role;

	private j_2 background;

	public BillingListener(int memberId, String nickname, byte rank, byte type, byte role) {
		super();
		this.memberId = memberId;
		this.nickname = nickname;
		this.rank = rank;
		this.type = type;
		this.role = role;
		background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
		background.setAnchorPoint(c_2.ccp(0, 0));
		background.setPosition(c_2.ccp(0, 0));
		addChild(background, -1);
		setContentSize(f_2.make(background.getContentSize().a, background.getContentSize().b));
		z.a.h.d_2 label = z.a.h.d_2.makeLabel(nickname, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
		label.setAnchorPoint(c_2.ccp(0, 0.5f));
		label.setPosition(c_2.ccp(MenuConfig.itemWidth + 4, getContentSize().b * GameController.inverseScale / 2));
		addChild(label);
	}

	public void onBeginSelect() {
		super.onBeginSelect();
		background.setColor(z.a.m.j_2.ccc3(255, 255, 0));
	}

	public void onEndSelect() {
		super.onEndSelect();
		background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	public void resetState() {
		super.resetState();
		background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}
}
