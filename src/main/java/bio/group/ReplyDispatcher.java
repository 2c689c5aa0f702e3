package bio.group;

import java.util.Vector;

import app.gamelist.GameListPanel;
import app.share.FreeXuPanel;
import app.share.RewardBoxPopup;
import app.share.TaskListPanel;
import bet.BetOption;
import catalog.data.model.GameInfo;
import model.shop.topup.TopupData;
import server.data.model.TaskData;
import spinner.ListCell;
import spinner.ListItem;
import spinner.PopupPanel;
import model.server.item.NewsItem;
import model.server.item.SystemIcon;
import net.packet.data.PlayerInfo;
import network.message.Message;
import network.message.MessageHandler;

/**
 * The replies and pushes of the start, home, lobby and account screens, each handed to the
 * setter that waits for it (README, "Wire format" lists every layout). A list travels as an
 * Integer count, then each entry's fields in the order of the constructor it fills.
 */
public class ReplyDispatcher implements MessageHandler
{
	public static final int LOGIN = 1;
	public static final int PICK_GAME = 2;
	public static final int GOTO_ROOM = 3;
	public static final int TABLE_LIST = 11;
	public static final int USER_INFO = 18;
	public static final int RANK_PAGE = 21;
	public static final int RANK_PAGE_2 = 22;
	public static final int GROUP_PLAYERS = 45;
	public static final int HELP_TEXT = 46;
	public static final int RANKING = 54;
	public static final int INVITE_LIST = 55;
	public static final int ACCOUNT_QUERY = 124;
	public static final int QUICK_LOGIN = 2048;
	public static final int SHOP = 5;
	public static final int GAME_RATES = 92;
	public static final int LUCKY_CIRCLE = 127;
	public static final int NEW_GAMES = 754;
	public static final int TASK_LIST = 2050;
	public static final int FREE_XU = 2057;
	public static final int REWARD_CLAIM = 2059;

	public static final int SYSTEM_ICONS = 402;
	public static final int BET_TABLE = 403;
	public static final int SERVER_LIST = 404;
	public static final int DAILY_REWARD = 405;
	public static final int SHARE = 406;
	public static final int NEWS = 407;
	public static final int PROMOTION = 408;
	public static final int MAIL_COUNT = 409;
	public static final int INVITE = 430;

	public boolean handle(Message m)
	{
		switch (m.command)
		{
		case LOGIN:
		case QUICK_LOGIN:
			onLogin(m);
			return true;
		case ConnectionManager.CMD_NOTIFY:
		{
			byte type = m.readByte();
			GameController.showCNotifyMessage(type, m.readString(), GameController.notifyListener);
			return true;
		}
		case ConnectionManager.CMD_ERROR:
			m.readInt();
			GameController.errorAlert(m.readString());
			return true;
		case ACCOUNT_QUERY:
			LoginLayer.getInstance().setAccountText(m.readString());
			return true;
		case PICK_GAME:
			onRoomList(m);
			return true;
		case GOTO_ROOM:
		case TABLE_LIST:
		{
			// 3 also leaves a board; its answer then brings the lobby back.
			GroupLobbyScreen lobby = GroupLobbyScreen.getInstance();
			lobby.setTableList(readTables(m));
			if (GameController.currentScreen != lobby)
			{
				GameController.setScreen(lobby, 2);
			}
			return true;
		}
		case USER_INFO:
			onUserInfo(m);
			return true;
		case RANKING:
		{
			ListItem[] ranks = new ListItem[m.readInt()];
			for (int i = 0; i < ranks.length; i++)
			{
				ranks[i] = new ToggleSprite(m.readShort(), m.readString());
			}
			PlayerListScreen.getInstance().setTopRankingList(ranks);
			onRankPage(m);
			return true;
		}
		case RANK_PAGE:
		case RANK_PAGE_2:
			onRankPage(m);
			return true;
		case GROUP_PLAYERS:
		{
			PlayerInfo[] players = readPlayers(m);
			GroupMemberLayer.getInstance().setPlayerList(players, m.readBoolean());
			show(GroupMemberLayer.getInstance());
			return true;
		}
		case HELP_TEXT:
		{
			int n = m.readInt();
			String[] titles = new String[n];
			String[] texts = new String[n];
			for (int i = 0; i < n; i++)
			{
				titles[i] = m.readString();
				texts[i] = m.readString();
			}
			TextTabPanel.getInstance().setText(n, titles, texts);
			show(TextTabPanel.getInstance());
			return true;
		}
		case INVITE_LIST:
		{
			BaseLayer owner = m.owner instanceof BaseLayer ? (BaseLayer) m.owner : GameController.currentScreen;
			GroupActions.getInstance().showFreePlayersToInvite(owner, readPlayers(m));
			return true;
		}
		case SHOP:
			onShop(m);
			return true;
		case GAME_RATES:
			if (m.owner == null)
			{
				GameEntryCell[] rates = new GameEntryCell[m.readInt()];
				for (int i = 0; i < rates.length; i++)
				{
					rates[i] = new GameEntryCell(m.readInt(), m.readInt(), m.readInt(), m.readByte());
				}
				UserInfoPanel.getInstance().setUserRates(rates);
				return true;
			}
			if (m.owner instanceof PlayerListScreen)
			{
				// the rank list's "my rank": the page the user is on
				onRankPage(m);
				return true;
			}
			return false;
		case NEW_GAMES:
		{
			GameInfo[] games = new GameInfo[m.readInt()];
			for (int i = 0; i < games.length; i++)
			{
				games[i] = new GameInfo(m.readString(), m.readString(), m.readString(), m.readString(), m.readString(), m.readString());
			}
			GameListPanel.getInstance().setNewGameList(games);
			show(GameListPanel.getInstance());
			return true;
		}
		case TASK_LIST:
		{
			TaskData[] tasks = new TaskData[m.readInt()];
			for (int i = 0; i < tasks.length; i++)
			{
				tasks[i] = new TaskData(m.readInt(), m.readString(), m.readString(), m.readString(), m.readInt());
			}
			TaskListPanel.getInstance().setTaskList(tasks);
			show(TaskListPanel.getInstance());
			return true;
		}
		case FREE_XU:
		{
			int n = m.readInt();
			String[] titles = new String[n];
			String[] descriptions = new String[n];
			for (int i = 0; i < n; i++)
			{
				titles[i] = m.readString();
				descriptions[i] = m.readString();
			}
			FreeXuPanel.getInstance().setFreeXuList(titles, descriptions);
			return true;
		}
		case LUCKY_CIRCLE:
		{
			LuckyCirclePopup wheel = LuckyCirclePopup.getInstance();
			int tickets = m.readInt();
			if (m.readBoolean())
			{
				wheel.onGetFreeTicket(tickets);
			}
			else
			{
				wheel.onJoinLuckyCircle(tickets);
			}
			wheel.showPopup(GameController.rootLayer);
			return true;
		}
		case REWARD_CLAIM:
			RewardBoxPopup.getInstance().onRewardClaimed(m.readInt());
			return true;
		case ConnectionManager.CMD_ROLL_LUCKY_CIRCLE:
		{
			int tickets = m.readInt();
			LuckyCirclePopup.getInstance().onGetLuckyCircleResult(tickets, m.readInt());
			return true;
		}
		case SYSTEM_ICONS:
		{
			SystemIcon[] icons = new SystemIcon[m.readInt()];
			for (int i = 0; i < icons.length; i++)
			{
				icons[i] = new SystemIcon(m.readInt(), m.readInt(), m.readString());
			}
			GameController.systemIcons = icons;
			return true;
		}
		case BET_TABLE:
		{
			BetOption[] bets = new BetOption[m.readInt()];
			for (int i = 0; i < bets.length; i++)
			{
				bets[i] = new BetOption(m.readInt(), m.readInt());
			}
			GameController.betEntries = bets;
			return true;
		}
		case SERVER_LIST:
		{
			model.server.item.ServerItem[] servers = new model.server.item.ServerItem[m.readInt()];
			for (int i = 0; i < servers.length; i++)
			{
				servers[i] = new model.server.item.ServerItem(m.readInt(), m.readString(), m.readString(), m.readShort());
			}
			HomeScreen.getInstance().showServerList(servers);
			return true;
		}
		case DAILY_REWARD:
		{
			int index = m.readInt();
			int[] rewards = new int[m.readInt()];
			for (int i = 0; i < rewards.length; i++)
			{
				rewards[i] = m.readInt();
			}
			GameController.getInstance().showDailyReward(rewards, index);
			return true;
		}
		case SHARE:
		{
			String text = m.readString();
			GameController.shareLink = m.readString();
			GameController.getInstance().showSharePanel(text);
			return true;
		}
		case NEWS:
		{
			NewsItem[] items = new NewsItem[m.readInt()];
			for (int i = 0; i < items.length; i++)
			{
				items[i] = new NewsItem(m.readShort(), m.readString(), m.readString());
			}
			GameController.saveNews(items);
			return true;
		}
		case PROMOTION:
			GameController.hasNewPromotion = m.readBoolean();
			if (GameController.currentScreen instanceof HomeScreen) {
				((HomeScreen) GameController.currentScreen).setNewKMAlertVisible(GameController.hasNewPromotion);
			}
			return true;
		case MAIL_COUNT:
			GameController.unreadMailCount = m.readInt();
			return true;
		case INVITE:
		{
			int id = m.readInt();
			String name = m.readString();
			int fee = m.readInt();
			GroupActions.getInvite(GameController.currentScreen, id, name, fee, m.readInt());
			return true;
		}
		}
		return false;
	}

	/** A list screen filled by a reply comes forward (slide) unless it is already showing. */
	static void show(BaseLayer screen)
	{
		if (GameController.currentScreen != screen)
		{
			GameController.setScreen(screen, 1);
		}
	}

	/**
	 * Login (1) and quick login (2048): {Byte 0, Integer id, String name, Integer money,
	 * Integer avatar, Integer flags, String hotline, Boolean invite, Boolean toggle, Byte mode}
	 * signs in and opens HomeScreen; {Byte code, String text} with a code other than 0 is
	 * refused: the text is shown once LoginLayer is current.
	 */
	private void onLogin(Message m)
	{
		UserData user = GameController.userData;
		user.isLoggingIn = false;
		byte result = m.readByte();
		if (result != 0)
		{
			user.loggedIn = false;
			LoginLayer.getInstance().refusal = m.readString();
			GameController.setScreen(LoginLayer.getInstance(), 0);
			return;
		}
		user.id = m.readInt();
		user.name = m.readString();
		user.money = m.readInt();
		user.avatar = m.readInt();
		user.flags = m.readInt();
		GameController.supportPhone = m.readString();
		user.canInviteFriends = m.readBoolean();
		user.showToggle = m.readBoolean();
		GameController.gameMode = m.readByte();
		user.loggedIn = true;
		GameController.isConnected = true;
		GameController.titleBarVisible = true;
		GameController.updateTitlePanelButtonVisible();
		GameController.saveUserDataStore();
		GameController.onLogin();
		GameController.setScreen(HomeScreen.getInstance(), 0);
	}

	/**
	 * Reply to 5, the shop: {Integer n, n x top-up row}, {Integer n, n x game item
	 * GroupMemberItem(Integer, String, String, Integer, Integer, Byte)}, {Integer n, n x in-app
	 * item GroupHelpItem(String, String, String, Integer, Integer)}, {Integer n, n x String
	 * description card}. A top-up row starts with its kind: Byte 0, TopupItem(Integer id,
	 * Integer cardValue, Integer cash, String msisdn) (SMS); Byte 1, TopupItem(Integer providerId,
	 * Integer cashSize, String providerName), whose type is then its kind, and its card form TopupData(Short cardId,
	 * String cardName, String fieldNames, String fieldTypes, Byte checkMode); Byte 3,
	 * TopupItem(Integer id, Integer value). The shop then opens in a popup.
	 */
	private void onShop(Message m)
	{
		Vector rows = new Vector();
		Vector cards = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			byte kind = m.readByte();
			if (kind == 0)
			{
				rows.addElement(new TopupItem(m.readInt(), m.readInt(), m.readInt(), m.readString()));
			}
			else if (kind == 1)
			{
				TopupItem row = new TopupItem(m.readInt(), m.readInt(), m.readString());
				row.setTopupType(kind);
				TopupData card = new TopupData(m.readShort(), m.readString(), m.readString(), m.readString(), m.readByte());
				row.setUserData(card);
				cards.addElement(card);
				rows.addElement(row);
			}
			else
			{
				rows.addElement(new TopupItem(m.readInt(), m.readInt()));
			}
		}
		ListCell[] items = new ListCell[m.readInt()];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = new GroupMemberItem(m.readInt(), m.readString(), m.readString(), m.readInt(), m.readInt(), m.readByte());
		}
		Vector purchases = new Vector();
		n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			purchases.addElement(new GroupHelpItem(m.readString(), m.readString(), m.readString(), m.readInt(), m.readInt()));
		}
		TopupData[] cardData = new TopupData[cards.size()];
		cards.copyInto(cardData);
		ShopPanel shop = ShopPanel.getInstance();
		shop.setShopData(rows, items, cardData);
		shop.setShopInappPurchaseData(purchases);
		n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			shop.addDescriptCard(m.readString());
		}
		if (shop.getParent() == null)
		{
			PopupPanel popup = new PopupPanel();
			popup.setPanel(shop);
			popup.showPopup(GameController.rootLayer);
		}
	}

	/**
	 * Reply to 2: {Integer n, n x (Integer roomId, String roomName, Integer level)} for the picked
	 * game, whose lobby opens; the game is also the one the create and challenge form preselects.
	 */
	private void onRoomList(Message m)
	{
		Vector rooms = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			rooms.addElement(new RoomInfo(m.readInt(), GameController.selectedGameId, m.readString(), m.readInt()));
		}
		GameController.lastGameId = GameController.currentGameId = GameController.selectedGameId;
		GroupLobbyScreen lobby = GroupLobbyScreen.getInstance();
		lobby.setRoomList(rooms, new Vector(), new Vector());
		GameController.setScreen(lobby, 0);
		lobby.setChoosenRoomGame(false);
	}

	/** {Integer n, n x SeatView(Integer, Integer, Integer, Integer, Boolean, Integer, Integer)}. */
	private static Vector readTables(Message m)
	{
		Vector tables = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			tables.addElement(new SeatView(m.readInt(), m.readInt(), m.readInt(), m.readInt(), Boolean.valueOf(m.readBoolean()), m.readInt(), m.readInt()));
		}
		return tables;
	}

	/** A page of the rank list (21, 22, the end of 54, 92 to it): the players, then Integer offset. */
	private void onRankPage(Message m)
	{
		PlayerInfo[] players = readPlayers(m);
		PlayerListScreen screen = PlayerListScreen.getInstance();
		screen.setPlayerList(players, m.readBoolean());
		screen.setOffset(m.readInt());
		show(screen);
	}

	/** Reply to 18: setUserData's 21 values in order, then the profile popup opens. */
	private void onUserInfo(Message m)
	{
		UserInfoPanel panel = UserInfoPanel.getInstance();
		panel.setUserData(m.readInt(), m.readString(), m.readString(), m.readInt(), m.readInt(), m.readInt(), m.readInt(),
				m.readInt(), m.readInt(), m.readInt(), m.readString(), m.readInt(), m.readInt(), m.readInt(), m.readString(),
				m.readString(), m.readString(), m.readString(), m.readInt(), m.readInt(), m.readInt());
		panel.setUserDataFinish();
	}

	/** {Integer n, n x PlayerInfo(Integer, String, Byte, Byte, Integer, Integer, Integer, String, Byte, Byte)}. */
	public static PlayerInfo[] readPlayers(Message m)
	{
		PlayerInfo[] players = new PlayerInfo[m.readInt()];
		for (int i = 0; i < players.length; i++)
		{
			players[i] = new PlayerInfo(m.readInt(), m.readString(), m.readByte(), m.readByte(), m.readInt(), m.readInt(),
					m.readInt(), m.readString(), m.readByte(), m.readByte());
		}
		return players;
	}
}
