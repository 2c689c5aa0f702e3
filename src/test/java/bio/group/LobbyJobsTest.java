package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;
import bet.BetOption;
import board.BoardScreen;
import spinner.EditBox;
import spinner.ListView;
import spinner.MenuButton;
import spinner.OptionMenu;

/**
 * One test a job of the way into a game: home, the lobby, the create and challenge panel, the
 * player lists. Each drives the screens as a player would and the request reaches the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest
{
	@Rule
	public final SocialHarness app = new SocialHarness();

	/**
	 * The answer to a join: Chiu's board data (phase, then the dealer chooser's id and the dealer
	 * card) with me (7) and bob (8) seated.
	 */
	static final String BOARD = "b:22 i:41 i:500 b:0 a:000000000000000000 i:8 i:2"
			+ " i:7 b:1 t:me b:0 b:1 i:5000 i:0 b:0 z:false a:"
			+ " i:8 b:2 t:bob b:0 b:1 i:4000 i:0 b:0 z:true a:\n";

	GroupLobbyScreen lobby;

	@Before
	public void start() throws Exception
	{
		GroupLobbyScreen.clearInstance();
		CreateBoardPanel.clearInstance();
		PlayerListScreen.clearInstance();
		GameController.currentGameId = 22;
		BoardScreen.viewingBoardId = -1;
		lobby = GroupLobbyScreen.getInstance();
		GameController.setScreen(lobby, 0);
		SocialHarness.idle(1);
	}

	/** A table of the list, selected as a tap selects it. */
	SeatView table(boolean password) throws Exception
	{
		SeatView seat = new SeatView(0, 12, 500, 2, Boolean.valueOf(password), 0, 33);
		Vector tables = new Vector();
		tables.addElement(seat);
		lobby.setTableList(tables);
		((ListView) SocialHarness.get(lobby, "tableList")).selectedItem = seat;
		return seat;
	}

	static void bet(String text) throws Exception
	{
		((EditBox) SocialHarness.get(CreateBoardPanel.getInstance(), "betField")).setText(text);
	}

	/** The game picked on home, whose lobby the server's room list (id, name, level) opens. */
	void pickOnHome(int game) throws Exception
	{
		app.reply("2 -> 2 i:2 i:1 t:one i:1 i:2 t:two i:2\n3 -> 3 i:0\n");
		HomeScreen home = HomeScreen.getInstance();
		GameController.setScreen(home, 0);
		SocialHarness.idle(1);
		((ListView) home.serverList).selectedItem = new IconItem(game);
		home.onGVGameItemSelected(null);
		SocialHarness.until(() -> GameController.currentScreen == lobby && GameController.currentGameId == game);
	}

	/** The room button of the lobby's room list at that position, tapped. */
	void room(int position) throws Exception
	{
		z.a.h.h_2 rooms = (z.a.h.h_2) SocialHarness.get(lobby, "roomButtonContainer");
		lobby.onClickRoomButton(rooms.getChildByTag(11269533 + position));
	}

	@Test
	public void aGameOnHomeOpensItsLobby() throws Exception
	{
		pickOnHome(12);
		assertEquals("2 i:12", app.sent("2 "));
		assertEquals(12, GameController.selectedGameId);
		assertEquals(-1, GameController.userData.roomIndex);

		// the server's room list opens the lobby of that game with its rooms' buttons
		z.a.h.h_2 rooms = (z.a.h.h_2) SocialHarness.get(lobby, "roomButtonContainer");
		assertEquals("two", ((RoomInfo) ((MenuButton) rooms.getChildByTag(11269533 + 1)).getUserData()).roomName);
	}

	@Test
	public void aPhoneNumberIsRegisteredFromHomesMenu() throws Exception
	{
		HomeScreen home = HomeScreen.getInstance();
		home.onContextMenuClick(SocialHarness.chosen(20));
		// OK on the notice asks for the number, which goes up as 40
		PhotoManager notice = (PhotoManager) GameController.rootLayer.getChildByTag(12779951);
		assertEquals(29, notice.getType());
		notice.onOk();
		assertEquals(2, home.inputMode);
		home.messageBoxInputExecute("0912345678");
		assertEquals("40 t:\"0912345678\"", app.sent("40 "));
	}

	@Test
	public void logoutEndsTheSession() throws Exception
	{
		ConnectionManager connection = GameController.connection;
		HomeScreen.getInstance().logoutClicked(null);
		SocialHarness.until(() -> GameController.currentScreen instanceof LoginLayer);
		assertTrue(connection.isClosed());
		assertNull(GameController.connection);
		assertFalse(GameController.titlePanel.getVisible());
	}

	@Test
	public void aPromotionBeforeTheLoginAnswerLeavesHomeToTheNewFlags() throws Exception
	{
		app.signIn(64);
		HomeScreen.getInstance().logoutClicked(null);
		SocialHarness.until(() -> GameController.currentScreen instanceof LoginLayer);
		app.signIn("connect -> 408 z:true\n" + SocialHarness.login(0, "t:\"\" z:false z:false b:0"));
		assertTrue(GameController.hasNewPromotion);
		assertTrue(HomeScreen.getInstance().topUpButton.getVisible());
	}

	@Test
	public void aRoomButtonSwitchesRoom() throws Exception
	{
		MenuButton button = new MenuButton("room", 1);
		button.setUserData(new RoomInfo(5, 22, "five", 2));
		app.reply("3 -> 3 i:1 i:1 i:5 i:2 i:4 z:false i:0 i:9\n");
		lobby.onClickRoomButton(button);
		assertEquals("3 i:5", app.sent("3 "));
		assertEquals(5, GameController.userData.roomId);
		assertEquals(2, GameController.userData.roomLevel);

		// the server's table list of that room fills the lobby
		final z.a.h.h_2 empty = (z.a.h.h_2) SocialHarness.get(lobby, "emptyTableLabel");
		SocialHarness.until(() -> !empty.getVisible());
	}

	@Test
	public void theTableListIsRefreshed() throws Exception
	{
		lobby.onTableUpdateBtnClick(null);
		assertNotNull(app.sent("11"));
	}

	@Test
	public void aTableIsJoined() throws Exception
	{
		app.reply("3 -> 3 i:0\n12 -> 12 " + BOARD);
		MenuButton room = new MenuButton("room", 1);
		room.setUserData(new RoomInfo(5, 22, "five", 1));
		lobby.onClickRoomButton(room);
		SocialHarness.until(() -> GameController.pendingQueue.isEmpty());
		table(false);
		lobby.onTableItemSelected(null);
		assertEquals("12 i:33 t:\"\" b:22", app.sent("12 "));
		assertEquals(-1, BoardScreen.viewingBoardId);

		// the server's answer seats the players at the seats it gives and opens the board
		SocialHarness.until(() -> GameController.currentScreen instanceof chiu.board.ChiuBoard);
		BoardScreen board = (BoardScreen) GameController.currentScreen;
		assertEquals(2, board.playerList.size());
		assertEquals("1 2", board.getGamePlayerById(7).seat + " " + board.getGamePlayerById(8).seat);
		assertEquals(41, GameController.userData.boardId);
		assertEquals(500, BoardScreen.currentBet);
		assertEquals(8, board.getHostId());
		// its label names the table and the room: "Table 41, Room 5"
		String label = ((z.a.h.d_2) SocialHarness.get(board, "betLabel")).getString();
		assertTrue(label, label.matches(".*\\D41\\D.*\\D5"));
	}

	@Test
	public void aLockedTableAsksForItsPassword() throws Exception
	{
		table(true);
		lobby.joinBoardByTable();
		assertTrue(app.notSent("12 "));
		assertEquals(4, lobby.inputMode);
		lobby.messageBoxInputExecute("pw");
		assertEquals("12 i:33 t:\"pw\" b:22", app.sent("12 "));
	}

	@Test
	public void aTableIsWatched() throws Exception
	{
		table(false);
		lobby.onViewBoardBtnClick(null);
		assertEquals("41 i:33 b:22", app.sent("41 "));
		assertEquals(33, BoardScreen.viewingBoardId);
	}

	@Test
	public void quickPlayAfterAWatchSeatsThePlayer() throws Exception
	{
		table(false);
		lobby.onViewBoardBtnClick(null);
		app.reply("10 -> 10 " + BOARD);
		lobby.onPlayRandomBtnClick(null);
		assertEquals("10 i:22 i:-1", app.sent("10 "));
		// the board that opens seats the player, who can get ready
		SocialHarness.until(() -> GameController.currentScreen instanceof chiu.board.ChiuBoard);
		assertTrue(((BoardScreen) GameController.currentScreen).isIamWaitingForPlaying());
	}

	@Test
	public void aBoardIsCreatedWithABetInTheRoomsRange() throws Exception
	{
		GameController.betEntries = new BetOption[] { new BetOption(1, 100), new BetOption(2, 1000) };
		pickOnHome(22);
		room(0);
		lobby.onCreateBoardBtnClick(null);
		bet("50");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		bet("2000");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		assertTrue(app.notSent("16 "));
		bet("1000");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		assertEquals("16 i:1000 t:\"\" i:4", app.sent("16 "));
		assertEquals(1000, BoardScreen.currentBet);
	}

	@Test
	public void aPlayerIsChallenged() throws Exception
	{
		GameController.betEntries = new BetOption[] { new BetOption(1, 100), new BetOption(2, 1000) };
		pickOnHome(22);
		GroupActions.c_invitePlayer2(lobby, 99);
		bet("700");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		// the form is read-only for a challenge: it carries the lobby's game
		assertEquals("7 i:99 i:700 i:22 i:4", app.sent("7 "));
	}

	@Test
	public void theLobbysPlayersArePagedForItsGame() throws Exception
	{
		pickOnHome(12);
		app.reply("45 -> 45 i:0 z:false\n");
		lobby.onContextMenuClick(SocialHarness.chosen(4));
		assertEquals("45 i:0 z:false i:12", app.sent("45 "));
		SocialHarness.until(() -> GameController.currentScreen == GroupMemberLayer.getInstance());
		GroupMemberLayer.getInstance().onContextMenuClick(SocialHarness.chosen(2));
		assertEquals("45 i:1 z:false i:12", app.sent("45 i:1"));
	}

	@Test
	public void aListedPlayersGameIsJoinedOrWatched() throws Exception
	{
		GameRecordCell player = new GameRecordCell();
		player.index = 55;
		player.gameType = 22;
		player.rank = 2;
		GroupActions.getInstance().c_playerMenuExecute(lobby, 1, player);
		assertEquals("12 i:55 t:\"\" b:22", app.sent("12 "));
		player.rank = 3;
		GroupActions.getInstance().c_playerMenuExecute(lobby, 1, player);
		assertEquals("41 i:55 b:22", app.sent("41 "));
		assertEquals(55, BoardScreen.viewingBoardId);
	}

	@Test
	public void freePlayersAreListedAndInvitedToTheBoard() throws Exception
	{
		app.reply("55 -> 55 i:1 i:8 t:you b:1 b:0 i:3 i:500 i:1 t:here b:0 b:22\n");
		lobby.onInvitePlayBtnClick(null);
		assertNotNull(app.sent("55"));
		// the server's list of free players opens the choice
		SocialHarness.until(() -> z.a.h.c_2.describeScene().contains("OptionMenu"));

		BoardScreen board = BoardScreen.getCurrentBoard();
		GameController.currentScreen = board;
		BoardScreen.currentBet = 300;
		OptionMenu picked = new OptionMenu("free");
		picked.selectedId = 9;
		lobby.onOptionMenuInvite(picked);
		assertEquals("310 i:9 i:300 i:22 i:-1", app.sent("310 "));
	}

	/** One player of a page of the rank list, then the flag, in the reply file's notation. */
	static final String PAGE = " i:1 i:8 t:you b:1 b:0 i:3 i:500 i:1 t:here b:0 b:22 z:false";

	@Test
	public void theRankingOpensFromTheTitleBarAndIsPaged() throws Exception
	{
		app.reply("54 -> 54 i:1 s:4 t:gold" + PAGE + " i:0\n21 -> 21" + PAGE + " i:3\n");
		GameController.getInstance().onRankButtonClicked(null);
		PlayerListScreen ranking = PlayerListScreen.getInstance();
		SocialHarness.until(() -> GameController.currentScreen == ranking);
		// the ranks follow the entry for all players; picking one asks for its list
		spinner.ListMenu ranks = (spinner.ListMenu) SocialHarness.get(ranking, "topRankingList");
		assertEquals(2, ranks.getListItem().size());
		ranks.selectedItem = (spinner.ListItem) ranks.getListItem().elementAt(1);
		ranking.onTopMoreItemSelected(null);
		assertEquals("21 i:0 z:false s:4", app.sent("21 "));
		// the page the server gave is the one "next" goes on from
		SocialHarness.until(() -> ranking.offset == 3);
		ranking.onPlayerNextBtnClick(null);
		assertEquals("21 i:4 z:false s:4", app.sent("21 i:4"));
	}

	@Test
	public void aProfilesGameRatingIsOpened() throws Exception
	{
		UserInfoPanel profile = UserInfoPanel.getInstance();
		profile.currentUserId = 5;
		app.reply("92 -> 92 i:2 i:22 i:3 i:1200 b:1 i:13 i:1 i:0 b:0\n");
		profile.onBtnRankBalanceClick(null);
		assertEquals("92 i:-1 i:5", app.sent("92 "));
		// the server's rates fill the profile; game 13 is not played in this client, so its row is left out
		SocialHarness.until(() -> profile.rankList.getListItem().size() == 1);
		profile.rankList.selectedItem = (spinner.ListItem) profile.rankList.getListItem().elementAt(0);
		profile.onRankItemSelected(null);
		assertEquals("92 i:22 i:5", app.sent("92 i:22"));
	}

	@Test
	public void aRanksPlayersAreListedByGame() throws Exception
	{
		PlayerListScreen ranking = PlayerListScreen.getInstance();
		GameController.setScreen(ranking, 0);
		SocialHarness.idle(1);
		app.reply("92 -> 92" + PAGE + " i:6\n");
		spinner.ContextMenu menu = new spinner.ContextMenu();
		menu.selectedId = 8;
		ranking.onContextMenuClick(menu);
		assertEquals("92 i:-2 i:7", app.sent("92 "));
		// the answer is the page the player is on
		SocialHarness.until(() -> ranking.offset == 6);
		assertEquals(1, ((spinner.ListMenu) SocialHarness.get(ranking, "playerList")).getListItem().size());
	}

	@Test
	public void aStartRightAfterTheJoinReachesTheBoard() throws Exception
	{
		app.reply("12 -> 12 b:2 i:41 i:500 b:0 a: i:8 i:2"
				+ " i:7 b:1 t:me b:0 b:1 i:5000 i:0 b:0 z:false a:"
				+ " i:8 b:2 t:bob b:0 b:1 i:4000 i:0 b:0 z:true a:\n12 -> 414 a: i:8\n");
		table(false);
		lobby.onTableItemSelected(null);
		SocialHarness.until(() -> GameController.currentScreen instanceof game2.Game2Board);
		assertTrue(((BoardScreen) GameController.currentScreen).endGameQueried);
	}
}
