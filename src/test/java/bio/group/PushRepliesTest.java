package bio.group;

import static album.SocialHarness.get;
import static album.SocialHarness.idle;
import static album.SocialHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Request;
import com.facebook.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import album.SocialHarness;
import app.share.RewardBoxPopup;
import board.BoardScreen;
import board.PlayerSeat;

/**
 * What the server sends on its own (pushes: tables, daily reward, share, news, invite, the board's
 * messages) and the account query's answer reach their handlers through the project's dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRepliesTest
{
	@Rule
	public final SocialHarness app = SocialHarness.atLogin();

	private ConnectionManager connected() throws Exception
	{
		GameController.userData.id = 7;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1);
		final ConnectionManager connection = ConnectionManager.getConnection();
		until(() -> connection.connected);
		// The stand-in takes the client on its own thread; pushes go to the clients it holds.
		Thread.sleep(200);
		return connection;
	}

	@Test
	public void tablesOfIconsBetsAndCountsAreKept() throws Exception
	{
		connected();
		app.server.push("402 i:1 i:3 i:10 t:icon");
		app.server.push("403 i:2 i:1 i:100 i:1 i:1000");
		app.server.push("408 z:true");
		app.server.push("409 i:4");

		until(() -> GameController.unreadMailCount == 4);
		assertEquals(1, GameController.findSystemIcons(3).size());
		assertEquals(1000, GameController.betEntries[1].value);
		assertTrue(GameController.hasNewPromotion);
	}

	@Test
	public void dailyRewardIsClaimedAndShowsTheNewBalance() throws Exception
	{
		connected();
		app.server.push("405 i:1 i:3 i:100 i:200 i:300");

		until(() -> RewardBoxPopup.getInstance().getParent() != null);
		app.reply("2059 -> 2059 i:1500\n");
		RewardBoxPopup.getInstance().onBtnRewardClick(null);
		RewardBoxPopup.getInstance().onBtnRewardClick(null);
		until(() -> GameController.userData.money == 1500);
		idle(1);
		assertEquals(1, app.server.getReceived().stream().filter(line -> line.startsWith("2059")).count());
		assertEquals("1.500", ((z.a.h.d_2) get(HomeScreen.getInstance(), "amountLabel")).getString());
	}

	@Test
	public void shareShowsItsIconAndPublishesWithItsLink() throws Exception
	{
		connected();
		app.server.push("406 t:\"my table\" t:http://localhost/t");

		until(() -> GameController.rootLayer.getChildByTag(3189788) != null);
		assertEquals("my table", GameController.shareText);

		// the icon's callback opens the picture of the screen; sharing it publishes it with the link
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		GameController.getInstance().onShowShare(null);
		SharePopup popup = (SharePopup) GameController.rootLayer.getChildByTag(12942071);
		((spinner.EmoTextField) get(popup, "messageInput")).setText("look");
		popup.onBtnShareClick(null);
		ShadowActivity.IntentForResult signIn = shadowOf(AppDelegate.getInstance()).getNextStartedActivityForResult();
		shadowOf(AppDelegate.getInstance()).receiveResult(signIn.intent, Activity.RESULT_OK,
				new Intent().putExtra(Session.EXTRA_ACCESS_TOKEN, "t"));
		assertEquals("http://localhost/t", Request.getLastSent().getParameters().getString("link"));
	}

	@Test
	public void newsAreStored() throws Exception
	{
		connected();
		app.server.push("407 i:1 s:9 t:title t:content");

		until(() -> GameController.loadNews() != null && GameController.loadNews().length == 1);
		assertEquals(9, GameController.loadNews()[0].id);
	}

	@Test
	public void anInviteOpensItsNotice() throws Exception
	{
		connected();
		app.server.push("430 i:8 t:you i:100 i:22");

		until(() -> GameController.rootLayer.getChildByTag(12779951) != null);
	}

	@Test
	public void accountQueryFillsTheLoginField() throws Exception
	{
		app.reply("124 -> 124 t:player9\n");

		GameController.c_request(LoginLayer.getInstance(), 124, true, null);

		until(() -> "player9".equals(((spinner.EditBox) get(LoginLayer.getInstance(), "accountInput")).getText()));
	}

	@Test
	public void boardMessagesReachTheBoardOnScreen() throws Exception
	{
		GameController.userData.id = 7;
		GameController.currentGameId = 22;
		app.reply("12 -> 12 b:22 i:77 i:1000 b:0 a:000000000700000000 i:7 i:2"
				+ " i:7 b:1 t:me b:1 b:1 i:5000 i:0 b:0 z:true a:"
				+ " i:8 b:2 t:you b:2 b:1 i:3000 i:0 b:0 z:false a:\n");
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1);
		GameController.c_request(HomeScreen.getInstance(), 12, false, new Object[] { Integer.valueOf(8), "", Byte.valueOf((byte) 22) });
		until(() -> GameController.currentScreen instanceof BoardScreen);
		final BoardScreen board = (BoardScreen) GameController.currentScreen;

		app.server.push("34 i:8");
		final PlayerSeat you = board.getGamePlayerById(8);
		until(() -> you.status == 1);

		app.server.push("303 i:8 t:hello");
		until(() -> you.messageView.getMessages().contains("hello"));

		app.server.push("425 i:8 t:\"joined the table\"");
		until(() -> you.messageView.getMessages().contains("joined the table"));

		app.server.push("304 i:2000");
		until(() -> BoardScreen.currentBet == 2000);

		app.server.push("411 i:9 b:3 t:third b:3 b:1 i:100 i:0 b:0 z:false a: a:");
		until(() -> board.playerList.size() == 3);

		app.server.push("412 i:9 i:7 a:ffffffff000000");
		until(() -> board.playerList.size() == 2);

		app.server.push("424 i:8");
		until(() -> board.getCurrentPlayerIndex() == board.playerList.indexOf(you));

		app.server.push("421 i:500 i:60 z:false");
		until(() -> ((Long) get(board, "timeTreasureMillis")).longValue() == 60000);
	}
}
