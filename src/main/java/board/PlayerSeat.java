package board;

import bio.group.GameController;

import codec.StringDecoder;

import java.util.Vector;

/**
 * One player's place on a board: who sits there (id, name, seat number, host), the round state
 * (status 0 not ready, 1 ready, 2 playing, 3 finished; winOrder), the balance shown under the
 * avatar, the cards dealt to the seat and the seat's message bubble. Seat 1 is the local player's
 * place at the bottom left; the others follow round the table.
 */
public class PlayerSeat extends z.a.h.h_2 {
	private static final String FONT = StringDecoder.getInstance().decode("BBwKExU9IA==");
	private static final String AVATAR_IMAGE = StringDecoder.getInstance().decode("JBgCBhgCKykKCyELEVwJHhM=");
	/** Avatar centres of seats 1 to 6 on the 480 x 320 board. */
	private static final float[][] AVATAR_POS = {{40.0F, 60.0F}, {440.0F, 170.0F}, {240.0F, 280.0F},
			{40.0F, 170.0F}, {340.0F, 280.0F}, {140.0F, 280.0F}};

	public int id;
	public String name = "";
	public byte seat;
	public byte status;
	public boolean isHost;
	public byte winOrder = -1;
	public byte avatarId;
	public byte level;
	public int exp;
	public int balance;
	public String balanceText = "";
	/** Milliseconds the seat has for a turn. */
	public int turnTimeout = 20000;
	public int[] endCardValues;
	public byte[] cardData = new byte[0];
	public MessageQueue messageView;
	public MenuStatus menuStatus = new MenuStatus();
	protected BoardScreen board;
	protected Vector cardList = new Vector();
	protected Vector cardValues;
	protected z.a.h.j_2 avatarBg;
	protected z.a.h.d_2 nameLabel;
	protected z.a.h.d_2 balanceLabel;
	protected z.a.h.d_2 readyIcon;
	protected z.a.h.d_2 ownerIcon;
	protected z.a.h.d_2 winOrderIcon;
	private boolean winOrderIconShown;

	/**
	 * Which items of the player menu (opened on this seat) are enabled.
	 */
	public static class MenuStatus {
		public boolean firstEnabled;
		public boolean secondEnabled;
		public boolean thirdEnabled;
	}

	public PlayerSeat() {
		avatarBg = z.a.h.j_2.sprite(AVATAR_IMAGE);
		avatarBg.setAnchorPoint(0.5F, 0.5F);
		addChild(avatarBg, 0);
		nameLabel = z.a.h.d_2.makeLabel("", FONT, 10.0F);
		nameLabel.setAnchorPoint(0.5F, 0.0F);
		addChild(nameLabel, 1);
		balanceLabel = z.a.h.d_2.makeLabel("", FONT, 10.0F);
		balanceLabel.setAnchorPoint(0.5F, 1.0F);
		addChild(balanceLabel, 1);
		readyIcon = z.a.h.d_2.makeLabel("", FONT, 10.0F);
		readyIcon.setVisible(false);
		addChild(readyIcon, 2);
		ownerIcon = z.a.h.d_2.makeLabel("", FONT, 10.0F);
		ownerIcon.setVisible(false);
		addChild(ownerIcon, 2);
		winOrderIcon = z.a.h.d_2.makeLabel("", FONT, 12.0F);
		winOrderIcon.setVisible(false);
		addChild(winOrderIcon, 3);
		messageView = new MessageQueue();
		addChild(messageView, 4);
	}

	public PlayerSeat(int id, String name, byte avatarId, byte level, int balance, int exp, byte status,
			boolean isHost) {
		this();
		this.id = id;
		this.name = name;
		this.avatarId = avatarId;
		this.level = level;
		this.balance = balance;
		this.balanceText = String.valueOf(balance);
		this.exp = exp;
		this.status = status;
		this.isHost = isHost;
	}

	/**
	 * Lays the seat's views out round its avatar position and refreshes the labels.
	 */
	public void render() {
		z.a.m.c_2 pos = getAvatarPos();
		avatarBg.setPosition(pos);
		nameLabel.setString(name);
		nameLabel.setPosition(pos.a, pos.b + 22.0F);
		balanceLabel.setPosition(pos.a, pos.b - 22.0F);
		readyIcon.setPosition(pos.a + 18.0F, pos.b + 18.0F);
		ownerIcon.setPosition(pos.a - 18.0F, pos.b + 18.0F);
		winOrderIcon.setPosition(pos.a, pos.b);
		messageView.setPosition(pos.a, pos.b + 34.0F);
		updateBalanceLabel();
		renderOwnerIcon(isHost);
	}

	/**
	 * Puts the seat on the board at the given z order and tag (BoardScreen clears its seats by that
	 * tag) and draws it.
	 */
	public void renderPlayer(BoardScreen board, int zOrder, int tag) {
		this.board = board;
		if (getParent() != null) {
			removeFromParentAndCleanup(false);
		}
		board.addChild(this, zOrder, tag);
		render();
	}

	public z.a.m.c_2 getAvatarPos() {
		int index = seat >= 1 && seat <= AVATAR_POS.length ? seat - 1 : 0;
		return z.a.m.c_2.ccp(AVATAR_POS[index][0], AVATAR_POS[index][1]);
	}

	public z.a.h.j_2 getAvatarBg() {
		return avatarBg;
	}

	public boolean isMyself() {
		return GameController.userData != null && id == GameController.userData.id;
	}

	public void renderReadyIcon(boolean visible) {
		readyIcon.setString(visible ? "R" : "");
		readyIcon.setVisible(visible);
	}

	public void renderOwnerIcon(boolean visible) {
		ownerIcon.setString(visible ? "H" : "");
		ownerIcon.setVisible(visible);
	}

	public void showBalance(boolean visible) {
		balanceLabel.setVisible(visible);
	}

	public void updateBalanceLabel() {
		balanceLabel.setString(balanceText);
	}

	/**
	 * Shows the win order again after the board is redrawn (a rejoin in play).
	 */
	public void updateWinOrder() {
		if (winOrder > 0 && board != null) {
			board.showWinOrderMessage(this);
		} else {
			showWinOrderIcon(false);
		}
	}

	public void showWinOrderIcon(boolean visible) {
		winOrderIconShown = visible;
		winOrderIcon.setVisible(visible);
	}

	public boolean isWinOrderIconShow() {
		return winOrderIconShown;
	}

	/**
	 * Shows the result icon: level 0 to 3 the rank (first to last), 4 win, 5 lose, 6 other.
	 */
	public void updateWinOrderIcon(byte level) {
		winOrderIcon.setString(String.valueOf(level));
		winOrderIcon.setUserData(Integer.valueOf(level));
		showWinOrderIcon(true);
	}

	public void animateWinOrder() {
		winOrderIcon.setScale(2.0F);
		winOrderIcon.runAction(z.a.a.d.k_2.action(0.3F, 1.0F));
	}

	public void updateMenuItemStatus(boolean first, boolean second, boolean third) {
		menuStatus.firstEnabled = first;
		menuStatus.secondEnabled = second;
		menuStatus.thirdEnabled = third;
	}

	/**
	 * Takes the seat and its cards off the board.
	 */
	public void clearupPlayerView() {
		for (int i = 0; i < cardList.size(); i++) {
			((z.a.h.h_2) cardList.elementAt(i)).removeFromParentAndCleanup(true);
		}
		cardList.removeAllElements();
		removeFromParentAndCleanup(true);
	}

	public Vector getCardList() {
		return cardList;
	}

	/**
	 * The values of the seat's cards, or null while it has none.
	 */
	public Vector getCardValues() {
		return cardValues;
	}

	/**
	 * A dealt card arrives: it joins the hand and moves to its place.
	 */
	public void getCardFromDealer(Card card) {
		addDealtCard(card);
		card.moveToPos(getHandPos(cardList.size() - 1));
	}

	/**
	 * As getCardFromDealer, but the card is put in place at once.
	 */
	public void getForceCardFromDealer(Card card) {
		addDealtCard(card);
		card.setPosition(getHandPos(cardList.size() - 1));
	}

	private void addDealtCard(Card card) {
		cardList.addElement(card);
		if (cardValues == null) {
			cardValues = new Vector();
		}
		cardValues.addElement(Integer.valueOf(card.getValue()));
	}

	/**
	 * The own hand runs along the bottom from x 130 at y 32; other seats stack their cards by the
	 * avatar.
	 */
	protected z.a.m.c_2 getHandPos(int index) {
		if (seat <= 1) {
			return z.a.m.c_2.ccp(130.0F + index * 18.0F, 32.0F);
		}
		z.a.m.c_2 pos = getAvatarPos();
		return z.a.m.c_2.ccp(pos.a + index * 2.0F, pos.b);
	}
}
