package chiu.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;
import bio.group.GameController;
import bio.group.StringTable;
import board.BoardScreen;
import board.NonceManager;
import spinner.SelectEvent;

/**
 * The Chiu rules as the board applies them: each move is made as the player's buttons make it,
 * the command reaches the stand-in server, and the server's echo is handed to the board as the
 * network layer hands it (onOpponentTurnPos). I am user 7 at seat 1, Bob user 8 at seat 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ChiuRulesTest
{
	static final int BOB = 8;

	@Rule
	public final SocialHarness app = new SocialHarness();

	ChiuBoard board;
	Player me;
	Player bob;

	@Before
	public void start() throws Exception
	{
		GameController.currentGameId = 22;
		ChiuBoard.clearInstance();
		BoardScreen.viewingBoardId = -1;
		board = ChiuBoard.getInstance();
		me = new Player(SocialHarness.ME, "me", (byte) 0, (byte) 1, 5000, 0, (byte) 0, true);
		me.seat = 1;
		bob = new Player(BOB, "bob", (byte) 0, (byte) 1, 5000, 0, (byte) 0, false);
		bob.seat = 2;
		board.addPlayer(me);
		board.addPlayer(bob);
		GameController.setScreen(board, 0);
		SocialHarness.idle(1);
		board.setCurrentPlay(SocialHarness.ME);
		board.onStartPlay();
	}

	/** Gives me this hand, arranged as the board arranges it. */
	void hand(int... values)
	{
		me.saveMyCardValues(values);
		board.resetCards();
	}

	/** Selects the first card of this value in my hand, as a tap would. */
	void select(int value)
	{
		Vector cards = board.getMyCards();
		for (int i = 0; i < cards.size(); i++)
		{
			Card card = (Card) cards.elementAt(i);
			if (card.getValue() == value && (card.flags & 1) == 0)
			{
				card.moveOnTouch();
				return;
			}
		}
		throw new AssertionError("no card " + value);
	}

	int count(String prefix)
	{
		int n = 0;
		for (String line : app.server.getReceived())
		{
			if (line.startsWith(prefix))
			{
				n++;
			}
		}
		return n;
	}

	/** Bob plays a card and the turn comes to me. */
	void bobPlays(int value, int flags, int sequence)
	{
		board.setCurrentPlay(BOB);
		board.onOpponentTurnPos(BOB, 1 | flags, new byte[] { (byte) value }, sequence);
	}

	@Test
	public void theHandIsArrangedIntoChanCaAndLeftovers()
	{
		// 16 = number 5 suit 1, 17 = number 5 suit 2, 20 = 6/2, 31 = 10/1
		hand(31, 16, 20, 17, 16, 20);
		assertEquals(2, board.chanCount);
		assertEquals(0, board.caCount);
		assertEquals(2, board.leftoverCount);
		Vector cards = board.getMyCards();
		int[] order = { 16, 16, 20, 20, 17, 31 };
		for (int i = 0; i < order.length; i++)
		{
			assertEquals(order[i], ((Card) cards.elementAt(i)).getValue());
		}
		hand(16, 17, 31);
		assertEquals(0, board.chanCount);
		assertEquals(1, board.caCount);
	}

	@Test
	public void aPlayedCardCannotBePlayedAgain() throws Exception
	{
		hand(16, 16, 20, 20, 31);
		select(20);
		board.onClickPlay(null);
		assertEquals("88 i:1 a:14 i:0", app.sent("88 i:1"));
		board.onOpponentTurnPos(SocialHarness.ME, 1, new byte[] { 20 }, 1);
		assertEquals(1, me.getPlayingCard().size());
		assertEquals(4, board.getMyCards().size());

		select(20);
		board.onClickPlay(null);
		assertTrue(app.notSent("88 i:1 a:14 i:1"));
		assertEquals(1, count("88 i:1 a:14"));
		assertTrue(me.messageView.getMessages().contains(StringTable.MSG_CANNOT_PLAY_CARD));
	}

	@Test
	public void aTakeNeedsACardOfTheSameNumber() throws Exception
	{
		hand(16, 16, 31, 20);
		bobPlays(32, 0, 6);
		assertEquals("302 i:6", app.sent("302 "));

		select(16);
		board.onClickTake(null);
		assertTrue(app.notSent("88 i:2"));
		assertTrue(me.messageView.getMessages().contains(StringTable.MSG_TAKE_WRONG_NUMBER));
	}

	@Test
	public void aTakeLaysThePairDown() throws Exception
	{
		hand(16, 16, 31, 20);
		bobPlays(32, 0, 6);
		select(31);
		board.onClickTake(null);
		assertEquals("88 i:2 a:1f i:6", app.sent("88 i:2"));

		board.onOpponentTurnPos(SocialHarness.ME, 2, new byte[] { 31 }, 7);
		assertEquals(0, bob.getPlayingCard().size());
		assertEquals(2, me.getChanCaCards().size());
		assertEquals(3, board.getMyCards().size());
	}

	@Test
	public void aCardSkippedForTheParkCannotBeTaken() throws Exception
	{
		hand(16, 16, 31, 20);
		bobPlays(32, 0, 6);
		board.onClickTakePack(null);
		assertEquals("88 i:3 a: i:6", app.sent("88 i:3"));

		// I drew 5 (number 1, suit 2); Bob's 32 is now skipped
		board.onOpponentTurnPos(SocialHarness.ME, 3, new byte[] { 5 }, 8);
		assertEquals(5, ((Card) me.getPlayingCard().lastElement()).getValue());
		select(31);
		board.onClickTake(null);
		assertTrue(app.notSent("88 i:4"));
	}

	@Test
	public void afterADrawThePlayerMayPass() throws Exception
	{
		hand(16, 16, 31, 20);
		bobPlays(32, 0, 6);
		board.onClickTakePack(null);
		board.onOpponentTurnPos(SocialHarness.ME, 3, new byte[] { 5 }, 8);
		board.onClickNext(null);
		assertEquals("88 i:5 a: i:8", app.sent("88 i:5"));

		board.onOpponentTurnPos(SocialHarness.ME, 5, new byte[0], 9);
		assertEquals(1, board.getCurrentPlayerIndex());
	}

	@Test
	public void threeCopiesInHandChiuTheFourth() throws Exception
	{
		hand(16, 16, 16, 20, 31);
		bobPlays(16, 0x10, 10);
		board.onClickChiu(null);
		assertEquals("88 i:6 a:01 i:10", app.sent("88 i:6"));

		board.onOpponentTurnPos(SocialHarness.ME, 6, new byte[] { 1 }, 11);
		assertEquals(4, me.getChanCaCards().size());
		assertEquals(0, bob.getPlayingCard().size());
		assertEquals(2, board.getMyCards().size());
		// the turn was mine already, so I play next
		select(20);
		board.onClickPlay(null);
		assertEquals("88 i:1 a:14 i:11", app.sent("88 i:1"));
	}

	@Test
	public void aChiuCanBeDeclined() throws Exception
	{
		hand(16, 16, 16, 20, 31);
		bobPlays(16, 0x10, 10);
		board.onClickSkipChiu(null);
		assertEquals("88 i:6 a:00 i:10", app.sent("88 i:6"));
	}

	@Test
	public void aCardPlayedBackCanOpenAChiuForTheOthers() throws Exception
	{
		hand(16, 16, 16, 20, 31);
		// Bob draws a 16, which I chiu; the turn is lent to me to play a card back
		board.setCurrentPlay(BOB);
		board.onOpponentTurnPos(BOB, 3 | 0x10, new byte[] { 16 }, 10);
		board.onClickChiu(null);
		board.onOpponentTurnPos(SocialHarness.ME, 6, new byte[] { 1 }, 11);
		select(20);
		board.onClickChiu(null);
		assertEquals("88 i:7 a:14 i:11", app.sent("88 i:7"));

		// the card I played back opens a chiu that only Bob can take: I get no buttons meanwhile
		board.onOpponentTurnPos(SocialHarness.ME, 7 | 0x10, new byte[] { 20 }, 12);
		for (String item : new String[] { "takeItem", "takePackItem", "playItem", "nextItem" })
		{
			assertFalse(item, ((z.a.h.h_2) SocialHarness.get(board, item)).getVisible());
		}
	}

	@Test
	public void theTimeOutDrawsForThePlayer() throws Exception
	{
		hand(16, 16, 31, 20);
		bobPlays(32, 0, 6);
		NonceManager.getInstance().start((byte) 1, 100);
		NonceManager.getInstance().onTurnTick(0.2f);
		assertEquals("88 i:3 a: i:6", app.sent("88 i:3"));
	}

	@Test
	public void theWinnerDeclaresTheCombinations() throws Exception
	{
		byte[] uData = new byte[27];
		uData[3] = (byte) SocialHarness.ME;
		board.onOpponentTurnPos(BOB, -127, uData, 12);
		assertEquals(3, board.phase);
		board.handleUGame(null);

		ULayerItem first = (ULayerItem) board.uPanel.itemList.items.elementAt(1);
		board.onULayerItemClick(new SelectEvent(first));
		assertEquals(StringTable.XUONG_CASE_1, board.messagePanel.getText());
		board.onClickXuong(null);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(1 << 1);
		out.writeUTF(StringTable.XUONG_CASE_1);
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes.toByteArray())
		{
			hex.append(String.format("%02x", b & 0xff));
		}
		assertEquals("88 i:129 a:" + hex + " i:12", app.sent("88 i:129"));
	}

	@Test
	public void theDealerPickAndTheSnapshotAreRead() throws Exception
	{
		board.setBoardData(1, new byte[] { 1, 0, 0, 0, BOB, 0, 0, 0, 12 });
		board.onParseData(true);
		assertEquals(1, board.phase);
		assertEquals(BOB, board.chooserId);
		assertEquals(12, board.bocCaiCard);

		// Bob picked himself: 12 gives 6 steps from him round the two players, so I get the card
		board.onOpponentTurnPos(BOB, -128, new byte[] { 0, 0, 0, BOB }, 1);
		assertEquals(2, board.phase);
	}

	@Test
	public void aPlayComesBackThroughTheServer() throws Exception
	{
		app.reply("88 -> 88 i:7 i:1 a:14 i:4\n");
		hand(16, 16, 20, 31);
		select(20);
		board.onClickPlay(null);
		app.sent("88 i:1");
		SocialHarness.idle(2);
		assertEquals(20, ((Card) me.getPlayingCard().lastElement()).getValue());
		assertEquals(3, board.getMyCards().size());
	}

	/** A touch on the middle of a node, as the screen reports it. */
	static android.view.MotionEvent touchOn(z.a.h.h_2 node)
	{
		z.a.m.d_2 box = node.getBoundingBox();
		float height = z.a.h.c_2.sharedDirector().winSize().b;
		return android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN,
				box.a.a + box.b.a / 2, height - (box.a.b + box.b.b / 2), 0);
	}

	@Test
	public void theChooserTapsTheDealerCard() throws Exception
	{
		board.setBoardData(1, new byte[] { 1, 0, 0, 0, (byte) SocialHarness.ME, 0, 0, 0, 12 });
		board.onParseData(true);
		SocialHarness.idle(3);
		board.handleFinishDealEvent();
		SocialHarness.idle(3);
		Card first = (Card) ((Vector) SocialHarness.get(board, "rightDealCards")).elementAt(0);
		board.ccTouchesBegan(touchOn(first));
		assertEquals("88 i:128 a:00000007 i:0", app.sent("88 i:128"));
	}

	@Test
	public void theGaIsShownWhileHeld() throws Exception
	{
		z.a.h.h_2 ga = (z.a.h.h_2) SocialHarness.get(board, "gaIcon");
		android.view.MotionEvent press = touchOn(ga);
		board.ccTouchesBegan(press);
		assertTrue(board.gaPanel.getVisible());
		board.ccTouchesEnded(press);
		assertTrue(!board.gaPanel.getVisible());
	}
}
