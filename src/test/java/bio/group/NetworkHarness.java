package bio.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric with the stand-in server on loopback, runs the loading steps
 * to LoginLayer and points the connection at the server; tests write the server's reply file.
 */
public abstract class NetworkHarness
{
	protected GameServer server;
	protected File replies;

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

	protected void reply(String rules) throws Exception
	{
		FileWriter w = new FileWriter(replies);
		w.write(rules);
		w.close();
	}

	protected static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (what the reader hands over arrives). */
	protected static void until(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle(50);
		}
	}

	/** A field of the object or of a superclass, read however it is declared. */
	protected static Object field(Object target, String name) throws Exception
	{
		Class c = target.getClass();
		while (c != null)
		{
			try
			{
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			}
			catch (NoSuchFieldException e)
			{
				c = c.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}

	protected static boolean noticeShown()
	{
		return GameController.rootLayer.getChildByTag(12779951) != null;
	}
}
