package bio.group;

import static album.SocialHarness.idle;
import static album.SocialHarness.idleMillis;
import static album.SocialHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;

/**
 * The network layer against the stand-in server: the login and notice paths, ping and reconnect,
 * and the framing's error paths (a short frame, an unknown tag, an unknown id).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest
{
	@Rule
	public final SocialHarness app = SocialHarness.atLogin();

	@Test
	public void loginAnswerSignsInAndOpensHome() throws Exception
	{
		app.reply(SocialHarness.login(0, "t:0900 z:true z:true b:1"));
		GameController.userData.accountName = "player1";
		GameController.userData.password = "secret1";
		GameController.userData.loginMode = 0;

		GameController.c_request(LoginLayer.getInstance(), 1, true, null);

		String sent = app.server.waitFor("1 ", 5000);
		assertTrue(sent, sent.startsWith("1 t:\"player1\" t:\"secret1\" b:0 z:false t:"));
		until(() -> GameController.currentScreen == HomeScreen.getInstance());
		assertEquals(7, GameController.userData.id);
		assertEquals("me", GameController.userData.name);
		assertEquals(5000, GameController.userData.money);
		assertEquals(3, GameController.userData.avatar);
		assertTrue(GameController.userData.loggedIn);
		assertTrue(GameController.pendingQueue.isEmpty());
		assertFalse(GameController.waitingForServer);

		// the answer's settings: the title bar, the invite entry, the hotline, the profile's toggle
		assertTrue(GameController.titlePanel.getVisible());
		assertTrue(SocialHarness.visible((spinner.EntryMenu) SocialHarness.get(HomeScreen.getInstance(), "contextMenu"), 19));
		LoginLayer.getInstance().onContextMenuClick(SocialHarness.chosen(4));
		assertTrue(shadowOf(AppDelegate.getInstance()).getNextStartedActivity().getDataString().endsWith("0900"));
		UserInfoPanel.getInstance().onEnter();
		assertTrue(UserInfoPanel.getInstance().toggleButton.getVisible());
	}

	@Test
	public void refusedLoginShowsItsTextOverLoginLayer() throws Exception
	{
		app.reply("2048 -> 2048 b:1 t:\"wrong password\"\n");

		GameController.c_request(LoginLayer.getInstance(), 2048, true, null);

		until(SocialHarness::noticeShown);
		assertSame(LoginLayer.getInstance(), GameController.currentScreen);
		assertFalse(GameController.userData.loggedIn);
	}

	@Test
	public void noticePushedOnConnectIsShown() throws Exception
	{
		app.reply("connect -> 400 b:-1 t:\"server news\"\n");

		ConnectionManager.getConnection();

		until(SocialHarness::noticeShown);
	}

	@Test
	public void errorAnswerEndsTheRequestItAnswers() throws Exception
	{
		app.reply("5 -> 401 i:5 t:\"shop closed\"\n");

		GameController.c_request(null, 5, true, null);
		assertEquals(1, GameController.pendingQueue.size());

		until(SocialHarness::noticeShown);
		assertTrue(GameController.pendingQueue.isEmpty());
		assertFalse(GameController.waitingForServer);
	}

	@Test
	public void pingGoesOutWhenItsCountdownRunsOut() throws Exception
	{
		final ConnectionManager connection = ConnectionManager.getConnection();
		until(() -> connection.connected);
		GameController.waitingForServer = false;
		GameController.screenSwitching = false;
		GameController.idleTimeout = 20000;
		GameController.pingCountdown = -1;

		GameController.onTick(10);

		assertEquals("300", app.server.waitFor("300", 5000));
		assertEquals(20000, GameController.pingCountdown);
	}

	@Test
	public void reconnectOpensANewSocketAndSendsThePendingMoveAgain() throws Exception
	{
		app.reply("301 -> 301\n");
		GameController.userData.id = 7;
		ConnectionManager first = ConnectionManager.getConnection();
		first.sendTurnPos(1, new byte[] { 5 }, 9);
		assertEquals("88 i:1 a:05 i:9", app.server.waitFor("88", 5000));
		ConnectionManager.reconnectAttempts = 0;

		first.sendReconnectReq(false);

		assertNotSame(first, GameController.connection);
		assertTrue(first.isClosed());
		assertEquals(1, ConnectionManager.reconnectAttempts);
		assertEquals("301 i:7 z:false", app.server.waitFor("301", 5000));
		until(() -> app.server.getReceived().size() == 3);
		assertEquals("88 i:1 a:05 i:9", app.server.getReceived().get(2));
		until(() -> ConnectionManager.reconnectAttempts == 0);
		assertFalse(GameController.isReconnecting);
	}

	@Test
	public void unknownIdIsDroppedAndTheConnectionStays() throws Exception
	{
		app.reply("connect -> 9999 i:1\n5 -> 401 i:5 t:closed\n");
		final ConnectionManager connection = ConnectionManager.getConnection();
		until(() -> connection.connected);
		idleMillis(500);

		GameController.c_request(null, 5, true, null);

		until(SocialHarness::noticeShown);
		assertSame(connection, GameController.connection);
		assertFalse(connection.isClosed());
	}

	@Test
	public void shortFrameDropsTheConnectionAndGoesBackToLogin() throws Exception
	{
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1);
		// A frame announcing 16 bytes that brings 4 before the server closes the socket.
		app.reply("5 -> raw 00000010 00000005\n5 -> close\n");

		GameController.c_request(null, 5, true, null);

		until(() -> GameController.connection == null);
		until(() -> GameController.currentScreen == LoginLayer.getInstance());
		assertTrue(GameController.pendingQueue.isEmpty());
	}

	@Test
	public void anUnknownValueTagDropsTheConnection() throws Exception
	{
		ConnectionManager connection = ConnectionManager.getConnection();
		// Frame of 6 bytes: command 5, then tag 'X' and one byte.
		app.reply("5 -> raw 00000006 00000005 5801\n");

		GameController.c_request(null, 5, true, null);

		until(() -> connection.isClosed());
		until(() -> GameController.connection == null);
		assertNull(GameController.connection);
	}
}
