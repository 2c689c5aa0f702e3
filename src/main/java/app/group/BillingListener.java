package app.group;

import album.MenuConfig;
import album.RowItem;

/**
 * One member of a group's member list: id, nickname, rank, the game they are in and their role
 * in the group (1 member, 2 officer, 3 waiting to be accepted, 5 vice leader).
 */
public class BillingListener extends RowItem {
	public int memberId;
	public String nickname;
	public byte rank;
	public byte type;
	public byte role;

	public BillingListener(int memberId, String nickname, byte rank, byte type, byte role) {
		super();
		this.memberId = memberId;
		this.nickname = nickname;
		this.rank = rank;
		this.type = type;
		this.role = role;
		addBackground();
		addLabel(nickname, rowFont(), 14, MenuConfig.itemWidth + 4, 0.5f);
	}
}
