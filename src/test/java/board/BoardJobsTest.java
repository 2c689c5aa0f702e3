package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;
import bet.BetOption;
import bio.group.ConnectionManager;
import bio.group.GameController;
import game11.Game11Board;
import game2.Game2Board;
import network.message.Message;
import spinner.ContextMenu;
import spinner.MenuButton;

/**
 * One test a job of the shared board, on game 2's board (a board with no rules of its own): each
 * drives the board as a player would and the request reaches the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest
{
	@Rule
	public final SocialHarness app = new SocialHarness();

	BoardScreen board;
	PlayerSeat me;
	PlayerSeat bob;

	@Before
	public void start() throws Exception
	{
		GameController.currentGameId = 2;
		Game2Board.clearInstance();
		BoardScreen.viewingBoardId = -1;
		board = BoardScreen.getCurrentBoard();
		me = board.initPlayer(SocialHarness.ME, "me", (byte) 0, (byte) 1, 5000, 0, (byte) 0, true);
		me.seat = 1;
		bob = board.initPlayer(8, "bob", (byte) 0, (byte) 1, 5000, 0, (byte) 0, false);
		bob.seat = 3;
		board.addPlayer(me);
		board.addPlayer(bob);
		GameController.userData.boardId = 41;
		GameController.setScreen(board, 0);
		SocialHarness.idle(1);
		board.onBoardInfo();
	}

	static ContextMenu menuItem(int id)
	{
		ContextMenu menu = new ContextMenu();
		menu.selectedId = id;
		return menu;
	}

	@Test
	public void readyIsSent() throws Exception
	{
		board.onClickReady(null);
		assertNotNull(app.sent("34"));
		assertEquals(1, me.status);
		// the board has no title bar
		assertFalse(GameController.titlePanel.getVisible());
	}

	@Test
	public void leavingAWaitingBoardExits() throws Exception
	{
		board.backToPreviousScreen();
		assertEquals("3 i:41", app.sent("3 "));
	}

	@Test
	public void leavingWhilePlayingAsksFirst() throws Exception
	{
		board.setBoardData(1, null);
		me.status = 2;
		board.backToPreviousScreen();
		assertTrue(app.notSent("3 "));
		assertNotNull(GameController.rootLayer.getChildByTag(12779951));
	}

	@Test
	public void betChangeIsCheckedAgainstTheRange() throws Exception
	{
		GameController.betEntries = new BetOption[] { new BetOption(1, 100), new BetOption(2, 1000) };
		GameController.userData.roomLevel = 1;
		GameController.userData.flags = 256;
		board.showMessageInput(2, "bet", 12);
		board.messageBoxInputExecute("50");
		board.messageBoxInputExecute("6000");
		board.messageBoxInputExecute("many");
		assertTrue(app.notSent("304 "));
		// flag 256 lets the host go to five times the range's top
		board.messageBoxInputExecute("4500");
		assertEquals("304 i:4500", app.sent("304 "));
	}

	@Test
	public void chatIsSentAndShown() throws Exception
	{
		board.showMessageInput(0, "chat", 1);
		board.messageBoxInputExecute("hello");
		assertEquals("303 t:\"hello\"", app.sent("303 "));
		assertTrue(me.messageView.getMessages().contains("hello"));
	}

	@Test
	public void messagesAreTurnedOffAndOn() throws Exception
	{
		board.onContextMenuClick(menuItem(9));
		assertEquals("307 i:0", app.sent("307 i:0"));
		board.onContextMenuClick(menuItem(9));
		assertEquals("307 i:1", app.sent("307 i:1"));
	}

	/** A tap at a point of the node, given in the node's own space, as the GL view hands it on. */
	static void tap(z.a.h.h_2 node, float x, float y)
	{
		z.a.m.c_2 world = node.convertToWorldSpace(x, y);
		float height = z.a.h.c_2.sharedDirector().winSize().b;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
		{
			z.a.c.d_2.sharedDispatcher().dispatch(MotionEvent.obtain(0, 0, action, world.a, height - world.b, 0));
		}
	}

	/**
	 * Opens the board's menu and taps the entry in that row (0 the top one); the entry it chose
	 * (-1 none) then reaches the board's handler as the menu's click would hand it on.
	 */
	int tapMenuRow(int row)
	{
		ContextMenu menu = board.currentMenu;
		menu.selectedId = -1;
		board.onMenuButtonClicked(null);
		tap(menu, 20, menu.getContentSize().b - (row + 0.5f) * 32);
		if (menu.selectedId != -1)
		{
			board.onContextMenuClick(menu);
		}
		return menu.selectedId;
	}

	@Test
	public void turnBackAndEndGameAreAskedOncePlayStarts() throws Exception
	{
		// while the board waits its menu holds only options, shop and settings
		assertEquals(-1, tapMenuRow(3));
		app.reply("34 -> 414 a: i:7\n");
		board.onClickReady(null);
		SocialHarness.until(() -> board.endGameQueried);
		assertEquals(5, tapMenuRow(1));
		assertNotNull(app.sent("305"));
		assertEquals(6, tapMenuRow(2));
		assertEquals("38 i:0", app.sent("38 "));
		assertEquals(7, tapMenuRow(3));
		assertEquals("306 i:2", app.sent("306 "));
	}

	@Test
	public void anotherPlayersTurnBackIsAnswered() throws Exception
	{
		app.reply("34 -> 414 a: i:7\n34 -> 305 i:8\n303 -> 305 i:8\n");
		board.onClickReady(null);
		SocialHarness.until(SocialHarness::noticeShown);
		tapNotice("okRect");
		assertEquals("419 b:1", app.sent("419 "));
		board.sendChatMessage("no");
		SocialHarness.until(SocialHarness::noticeShown);
		tapNotice("cancelRect");
		assertEquals("419 b:0", app.sent("419 b:0"));
	}

	/** Taps the middle of a button of the notice on the root. */
	static void tapNotice(String button) throws Exception
	{
		z.a.h.h_2 notice = GameController.rootLayer.getChildByTag(12779951);
		SocialHarness.idleMillis(500);
		z.a.m.d_2 rect = (z.a.m.d_2) SocialHarness.get(notice, button);
		tap(notice, rect.a.a + rect.b.a / 2, rect.a.b + rect.b.b / 2);
		SocialHarness.idleMillis(500);
	}

	@Test
	public void anEmptySeatInvites() throws Exception
	{
		MenuButton seat = new MenuButton("seat", 1);
		seat.setUserData(3);
		board.onInviteButton(seat);
		assertTrue(app.notSent("55"));
		seat.setUserData(2);
		board.onInviteButton(seat);
		assertNotNull(app.sent("55"));
	}

	@Test
	public void theTimeTreasureIsClaimedAndPaid() throws Exception
	{
		board.onFinishTimeTreasure(0, 0);
		board.onTimeTreasureButton(null);
		assertNotNull(app.sent("309"));
		board.onGetBonusTimeTreasure(500, 100, 60);
		assertEquals(5500, me.balance);
	}

	@Test
	public void theBoardIsShared() throws Exception
	{
		board.sendShare(null);
		assertEquals("128 i:2000322 b:1", app.sent("128 "));
	}

	@Test
	public void aLostMoveMakesTheBoardReconnect() throws Exception
	{
		GameController.pendingQueue.addElement(new Message(88, null));
		GameController.reconnectCountdown = -1;
		ConnectionManager.reconnectAttempts = 0;
		board.onTick(10);
		assertEquals("301 i:7 z:false", app.sent("301 "));
	}

	@Test
	public void winOrdersGoOnFromTheHighestGiven() throws Exception
	{
		board.setBoardData(1, null);
		me.winOrder = 2;
		bob.winOrder = 1;
		board.parseDataS();
		PlayerSeat third = board.initPlayer(9, "eve", (byte) 0, (byte) 1, 0, 0, (byte) 2, false);
		board.addPlayer(third);
		board.setWinOrder(2, true);
		assertEquals(3, third.winOrder);
	}

	@Test
	public void everyGameKindHasItsBoardAndSeat() throws Exception
	{
		int[] ids = { 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 17, 19, 20, 21, 22 };
		for (int i = 0; i < ids.length; i++)
		{
			assertEquals(ids[i], BoardScreen.getBoardScreen(ids[i]).getBoardGameId());
			assertNotNull(BoardScreen.getBasePlayer(ids[i]));
		}
		BoardScreen eleven = Game11Board.getInstance();
		GameController.currentGameId = 11;
		BoardScreen.clearInstance();
		assertNotSame(eleven, Game11Board.getInstance());
		assertSame(BoardScreen.getBoardScreen(11), Game11Board.getInstance());
	}

	@Test
	public void thePingCountsDownOncePerTick() throws Exception
	{
		GameController.waitingForServer = false;
		GameController.screenSwitching = false;
		GameController.pingCountdown = 1000;
		GameController.onTick(100);
		assertEquals(900, GameController.pingCountdown);
	}

	@Test
	public void startShowsTheCurrentGamesBoard() throws Exception
	{
		GameController.currentGameId = 22;
		chiu.board.ChiuBoard.clearInstance();
		BoardScreen current = BoardScreen.getCurrentBoard();
		current.addPlayer(current.initPlayer(SocialHarness.ME, "me", (byte) 0, (byte) 1, 5000, 0, (byte) 0, true));
		GameController.getInstance().start();
		SocialHarness.idle(1);
		assertSame(chiu.board.ChiuBoard.getInstance(), GameController.currentScreen);
	}

	@Test
	public void aGuestWhoIsNotReadyIn25SecondsAsksForTheRoom() throws Exception
	{
		me.isHost = false;
		bob.isHost = true;
		board.onBoardInfo();
		SocialHarness.idle(20);
		assertTrue(app.notSent("308 "));
		SocialHarness.idle(6);
		assertEquals("308 i:41", app.sent("308 "));
	}
}
