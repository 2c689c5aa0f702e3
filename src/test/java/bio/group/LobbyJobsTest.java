package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bet.BetOption;
import board.BoardScreen;
import board.GamesHarness;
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
	GamesHarness app;
	GroupLobbyScreen lobby;

	@Before
	public void start() throws Exception
	{
		app = new GamesHarness().start();
		GroupLobbyScreen.clearInstance();
		CreateBoardPanel.clearInstance();
		PlayerListScreen.clearInstance();
		GameController.currentGameId = 22;
		BoardScreen.viewingBoardId = -1;
		lobby = GroupLobbyScreen.getInstance();
		GameController.setScreen(lobby, 0);
		GamesHarness.idle(1);
	}

	@After
	public void stop()
	{
		app.stop();
	}

	/** A table of the list, selected as a tap selects it. */
	SeatView table(boolean password) throws Exception
	{
		SeatView seat = new SeatView(0, 12, 500, 2, Boolean.valueOf(password), 0, 33);
		Vector tables = new Vector();
		tables.addElement(seat);
		lobby.setTableList(tables);
		((ListView) GamesHarness.get(lobby, "tableList")).selectedItem = seat;
		return seat;
	}

	static void bet(String text) throws Exception
	{
		((EditBox) GamesHarness.get(CreateBoardPanel.getInstance(), "betField")).setText(text);
	}

	@Test
	public void aGameOnHomeOpensItsLobby() throws Exception
	{
		HomeScreen home = HomeScreen.getInstance();
		((ListView) home.serverList).selectedItem = new IconItem(12);
		home.onGVGameItemSelected(null);
		assertEquals("2 i:12", app.sent("2 "));
		assertEquals(12, GameController.selectedGameId);
		assertEquals(-1, GameController.userData.roomIndex);
	}

	@Test
	public void aRoomButtonSwitchesRoom() throws Exception
	{
		MenuButton button = new MenuButton("room", 1);
		button.setUserData(new RoomInfo(5, 22, "five"));
		lobby.onClickRoomButton(button);
		assertEquals("3 i:5", app.sent("3 "));
		assertEquals(5, GameController.userData.roomId);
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
		table(false);
		lobby.onTableItemSelected(null);
		assertEquals("12 i:33 t:\"\" b:22", app.sent("12 "));
		assertEquals(-1, BoardScreen.viewingBoardId);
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
	public void quickPlayAsksForAnyTable() throws Exception
	{
		lobby.onPlayRandomBtnClick(null);
		assertEquals("10 i:22 i:-1", app.sent("10 "));
	}

	@Test
	public void aBoardIsCreated() throws Exception
	{
		GameController.betEntries = new BetOption[] { new BetOption(1, 100), new BetOption(2, 1000) };
		GameController.userData.roomLevel = 0;
		lobby.onCreateBoardBtnClick(null);
		bet("700");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		assertEquals("16 i:700 t:\"\" i:2", app.sent("16 "));
		assertEquals(700, BoardScreen.currentBet);
	}

	@Test
	public void theCreatedBetMustBeInTheRoomsRange() throws Exception
	{
		GameController.betEntries = new BetOption[] { new BetOption(1, 100), new BetOption(2, 1000) };
		GameController.userData.roomLevel = 1;
		GameController.userData.flags = 0;
		lobby.onCreateBoardBtnClick(null);
		bet("50");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		bet("2000");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		assertTrue(app.notSent("16 "));
		bet("1000");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		assertEquals("16 i:1000 t:\"\" i:2", app.sent("16 "));
	}

	@Test
	public void aPlayerIsChallenged() throws Exception
	{
		GameController.betEntries = new BetOption[] { new BetOption(1, 100), new BetOption(2, 1000) };
		GameController.userData.roomLevel = 0;
		GroupActions.c_invitePlayer2(lobby, 99);
		bet("700");
		CreateBoardPanel.getInstance().onBtCreateBoardClick(null);
		assertEquals("7 i:99 i:700 i:2 i:2", app.sent("7 "));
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
		lobby.onInvitePlayBtnClick(null);
		assertNotNull(app.sent("55"));

		BoardScreen board = BoardScreen.getCurrentBoard();
		GameController.currentScreen = board;
		BoardScreen.currentBet = 300;
		OptionMenu picked = new OptionMenu("free");
		picked.selectedId = 9;
		lobby.onOptionMenuInvite(picked);
		assertEquals("310 i:9 i:300 i:22 i:-1", app.sent("310 "));
	}

	@Test
	public void theRankingIsPaged() throws Exception
	{
		PlayerListScreen ranking = PlayerListScreen.getInstance();
		GameController.setScreen(ranking, 0);
		GamesHarness.idle(1);
		ranking.onPlayerUpdateBtnClick(null);
		assertEquals("22 i:0 z:false", app.sent("22 i:0"));
		ranking.onPlayerNextBtnClick(null);
		assertEquals("22 i:1 z:false", app.sent("22 i:1"));
		// one rank's list pages with the rank
		ranking.showTopRankingListView(false);
		ranking.onPlayerNextBtnClick(null);
		assertEquals("21 i:1 z:false s:0", app.sent("21 i:1"));
	}

	@Test
	public void theServersAnswerToAJoinOpensTheBoard() throws Exception
	{
		// Chiu's board data: phase, then the dealer chooser's id and the dealer card
		app.reply("12 -> 12 b:22 i:41 i:500 b:0 a:000000000000000000 i:8 i:2"
				+ " i:7 b:1 t:me b:0 b:1 i:5000 i:0 b:0 z:false a:"
				+ " i:8 b:2 t:bob b:0 b:1 i:4000 i:0 b:0 z:true a:\n");
		table(false);
		lobby.onTableItemSelected(null);
		app.sent("12 ");
		GamesHarness.idle(2);
		assertTrue(GameController.currentScreen instanceof chiu.board.ChiuBoard);
		BoardScreen board = (BoardScreen) GameController.currentScreen;
		assertEquals(2, board.playerList.size());
		assertEquals(500, BoardScreen.currentBet);
		assertEquals(8, board.getHostId());
	}

	@Test
	public void aProfilesGameRatingIsOpened() throws Exception
	{
		UserInfoPanel profile = UserInfoPanel.getInstance();
		profile.currentUserId = 5;
		GameEntryCell chiu = new GameEntryCell(22, 3, 1200, (byte) 1);
		// game 13 is not played in this client, so its row is left out
		profile.setUserRates(new GameEntryCell[] { chiu, new GameEntryCell(13, 1, 0, (byte) 0) });
		assertEquals(1, profile.rankList.getListItem().size());
		profile.rankList.selectedItem = chiu;
		profile.onRankItemSelected(null);
		assertEquals("92 i:22 i:5", app.sent("92 "));
	}

	@Test
	public void aRanksPlayersAreListedByGame() throws Exception
	{
		PlayerListScreen ranking = PlayerListScreen.getInstance();
		GameController.setScreen(ranking, 0);
		GamesHarness.idle(1);
		spinner.ContextMenu menu = new spinner.ContextMenu();
		menu.selectedId = 8;
		ranking.onContextMenuClick(menu);
		assertEquals("92 i:-2 i:7", app.sent("92 "));
	}
}
