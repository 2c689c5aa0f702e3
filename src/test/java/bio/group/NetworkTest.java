package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network layer against the stand-in server: the login and notice paths, the uploads' order,
 * ping and reconnect, and the framing's error paths (a short frame, an unknown tag, an unknown id).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends NetworkHarness
{
	@Test
	public void loginAnswerSignsInAndOpensHome() throws Exception
	{
		reply("1 -> 1 b:0 i:7 t:me i:5000 i:3 i:0\n");
		GameController.userData.accountName = "player1";
		GameController.userData.password = "secret1";
		GameController.userData.loginMode = 0;

		GameController.c_request(LoginLayer.getInstance(), 1, true, null);

		String sent = server.waitFor("1 ", 5000);
		assertTrue(sent, sent.startsWith("1 t:\"player1\" t:\"secret1\" b:0 z:false t:"));
		until(() -> GameController.currentScreen == HomeScreen.getInstance());
		assertEquals(7, GameController.userData.id);
		assertEquals("me", GameController.userData.name);
		assertEquals(5000, GameController.userData.money);
		assertEquals(3, GameController.userData.avatar);
		assertTrue(GameController.userData.loggedIn);
		assertTrue(GameController.pendingQueue.isEmpty());
		assertFalse(GameController.waitingForServer);
	}

	@Test
	public void refusedLoginShowsItsTextOverLoginLayer() throws Exception
	{
		reply("2048 -> 2048 b:1 t:\"wrong password\"\n");

		GameController.c_request(LoginLayer.getInstance(), 2048, true, null);

		until(NetworkTest::noticeShown);
		assertSame(LoginLayer.getInstance(), GameController.currentScreen);
		assertFalse(GameController.userData.loggedIn);
	}

	@Test
	public void noticePushedOnConnectIsShown() throws Exception
	{
		reply("connect -> 400 b:-1 t:\"server news\"\n");

		ConnectionManager.getConnection();

		until(NetworkTest::noticeShown);
	}

	@Test
	public void errorAnswerEndsTheRequestItAnswers() throws Exception
	{
		reply("5 -> 401 i:5 t:\"shop closed\"\n");

		GameController.c_request(null, 5, true, null);
		assertEquals(1, GameController.pendingQueue.size());

		until(NetworkTest::noticeShown);
		assertTrue(GameController.pendingQueue.isEmpty());
		assertFalse(GameController.waitingForServer);
	}

	@Test
	public void userInfoAnswerFillsAndOpensTheProfile() throws Exception
	{
		reply("18 -> 18 i:7 t:me t:hi i:0 i:3 i:11 i:100 i:2 i:1234 i:4 t:Me i:1 i:1990 i:1 t:e t:p t:a t:c i:0 i:0 i:0\n");
		GameController.userData.id = 7;

		GameController.c_request(null, 18, true, new Object[] { Integer.valueOf(7) });

		assertEquals("18 i:7", server.waitFor("18", 5000));
		until(() -> GameController.rootLayer.getChildByTag(12942071) != null);
		assertEquals(1234, GameController.userData.amount);
		assertEquals(3, GameController.userData.avatar);
	}

	@Test
	public void uploadChunksFollowTheirRequestInOrder() throws Exception
	{
		GameController.c_request(null, 59, false, new Object[] { Byte.valueOf((byte) 0), Integer.valueOf(3) });
		GameController.connection.sendData(new byte[] { 1, 2, 3 });

		assertNotNull(server.waitFor("0 ", 5000));
		List<String> received = server.getReceived();
		assertEquals("59 b:0 i:3", received.get(0));
		assertEquals("0 a:010203", received.get(1));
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

		assertEquals("300", server.waitFor("300", 5000));
		assertEquals(20000, GameController.pingCountdown);
	}

	@Test
	public void reconnectOpensANewSocketAndSendsThePendingMoveAgain() throws Exception
	{
		reply("301 -> 301\n");
		GameController.userData.id = 7;
		ConnectionManager first = ConnectionManager.getConnection();
		first.sendTurnPos(1, new byte[] { 5 }, 9);
		assertEquals("88 i:1 a:05 i:9", server.waitFor("88", 5000));
		ConnectionManager.reconnectAttempts = 0;

		first.sendReconnectReq(false);

		assertNotSame(first, GameController.connection);
		assertTrue(first.isClosed());
		assertEquals("301 i:7 z:false", server.waitFor("301", 5000));
		until(() -> server.getReceived().size() == 3);
		assertEquals("88 i:1 a:05 i:9", server.getReceived().get(2));
		assertEquals(1, ConnectionManager.reconnectAttempts);
		until(() -> ConnectionManager.reconnectAttempts == 0);
		assertFalse(GameController.isReconnecting);
	}

	@Test
	public void unknownIdIsDroppedAndTheConnectionStays() throws Exception
	{
		reply("connect -> 9999 i:1\n5 -> 401 i:5 t:closed\n");
		final ConnectionManager connection = ConnectionManager.getConnection();
		until(() -> connection.connected);
		idle(500);

		GameController.c_request(null, 5, true, null);

		until(NetworkTest::noticeShown);
		assertSame(connection, GameController.connection);
		assertFalse(connection.isClosed());
	}

	@Test
	public void shortFrameDropsTheConnectionAndGoesBackToLogin() throws Exception
	{
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1000);
		// A frame announcing 16 bytes that brings 4 before the server closes the socket.
		reply("5 -> raw 00000010 00000005\n5 -> close\n");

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
		reply("5 -> raw 00000006 00000005 5801\n");

		GameController.c_request(null, 5, true, null);

		until(() -> connection.isClosed());
		until(() -> GameController.connection == null);
		assertNull(GameController.connection);
	}
}
