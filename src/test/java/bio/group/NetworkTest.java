package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The network layer against the stand-in server: each reply path through the project's own
 * dispatch, the uploads' order, ping and reconnect, and the framing's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest
{
	private GameServer server;
	private File replies;

	@Before
	public void start() throws Exception
	{
		z.a.h.c_2.reset();
		LoginLayer.clearInstance();
		HomeScreen.clearInstance();
		GameController.screenState = -1;
		replies = File.createTempFile("replies", ".txt");
		replies.deleteOnExit();
		server = new GameServer(0, replies, new PrintStream(new ByteArrayOutputStream())).start();
		Robolectric.buildActivity(AppDelegate.class).setup();
		LoadingScene scene = (LoadingScene) GameController.currentScreen;
		for (int step = 0; step <= 11; step++)
		{
			scene.timeHandle(0.2f);
		}
		idle(2000);
		GameController.serverHost = server.getHost();
		GameController.serverPort = (short) server.getPort();
		GameController.connection = null;
	}

	@After
	public void stop()
	{
		ConnectionManager.closeAllPendingConnection();
		GameController.connection = null;
		server.stop();
	}

	private void reply(String rules) throws Exception
	{
		FileWriter w = new FileWriter(replies);
		w.write(rules);
		w.close();
	}

	private static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (what the reader hands over arrives). */
	private static void until(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle(50);
		}
	}

	private static boolean noticeShown()
	{
		return GameController.rootLayer.getChildByTag(12779951) != null;
	}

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
