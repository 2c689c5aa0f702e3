package board;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

import bio.group.AppDelegate;
import bio.group.ConnectionManager;
import bio.group.GameController;
import bio.group.HomeScreen;
import bio.group.LoadingScene;
import gameserver.GameServer;

/**
 * Starts the app under Robolectric with the stand-in server on loopback, signs in user 7 and
 * shows the home screen, so a test can drive the lobby and the boards as a player would.
 */
public class GamesHarness
{
	public static final int ME = 7;

	public GameServer server;
	File replies;

	public GamesHarness start() throws Exception
	{
		z.a.h.c_2.reset();
		HomeScreen.clearInstance();
		replies = File.createTempFile("replies", ".txt");
		replies.deleteOnExit();
		server = new GameServer(0, replies, new PrintStream(new ByteArrayOutputStream())).start();
		Robolectric.buildActivity(AppDelegate.class).setup();
		LoadingScene scene = (LoadingScene) GameController.currentScreen;
		for (int step = 0; step <= 11; step++)
		{
			scene.timeHandle(0.2f);
		}
		idle(2);
		GameController.serverHost = server.getHost();
		GameController.serverPort = (short) server.getPort();
		GameController.connection = null;
		ConnectionManager.getConnection();
		GameController.userData.id = ME;
		GameController.userData.name = "me";
		GameController.userData.loggedIn = true;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1);
		return this;
	}

	public void stop()
	{
		ConnectionManager.closeAllPendingConnection();
		GameController.connection = null;
		server.stop();
	}

	/** Lines the stand-in server answers with, in its reply-file notation. */
	public void reply(String rules) throws Exception
	{
		FileWriter w = new FileWriter(replies);
		w.write(rules);
		w.close();
	}

	/** The first frame logged as "<id> <values>" that starts with the prefix, or null. */
	public String sent(String prefix) throws Exception
	{
		return server.waitFor(prefix, 3000);
	}

	/** Whether no frame starting with the prefix arrives within a short while. */
	public boolean notSent(String prefix) throws Exception
	{
		return server.waitFor(prefix, 300) == null;
	}

	public static void idle(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static Object get(Object target, String name) throws Exception
	{
		return field(target.getClass(), name).get(target);
	}

	public static void set(Object target, String name, Object value) throws Exception
	{
		field(target.getClass(), name).set(target, value);
	}

	private static Field field(Class c, String name) throws Exception
	{
		while (c != null)
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e)
			{
				c = c.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}
}
