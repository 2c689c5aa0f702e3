package album;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

import bio.group.AppDelegate;
import bio.group.GameController;
import bio.group.HomeScreen;
import bio.group.LoadingScene;
import gameserver.GameServer;

/**
 * Starts the app under Robolectric with the stand-in server on loopback, signs in user 7 and
 * shows the home screen, so a test can drive the social screens as a player would.
 */
class SocialHarness
{
	static final int ME = 7;

	GameServer server;
	File replies;

	SocialHarness start() throws Exception
	{
		z.a.h.c_2.reset();
		clearScreens();
		replies = File.createTempFile("replies", ".txt");
		replies.deleteOnExit();
		server = new GameServer(0, replies, new PrintStream(new java.io.ByteArrayOutputStream())).start();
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
		// signed in: the connection to the server is open
		bio.group.ConnectionManager.getConnection();
		GameController.userData.id = ME;
		GameController.userData.name = "me";
		GameController.userData.loggedIn = true;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1);
		return this;
	}

	void stop()
	{
		bio.group.ConnectionManager.closeAllPendingConnection();
		GameController.connection = null;
		server.stop();
	}

	/** Lines the stand-in server answers with, in its reply-file notation. */
	void reply(String rules) throws Exception
	{
		FileWriter w = new FileWriter(replies);
		w.write(rules);
		w.close();
	}

	/** The first request logged as "<id> <values>" that starts with the prefix, or null. */
	String sent(String prefix) throws Exception
	{
		return server.waitFor(prefix, 3000);
	}

	static void idle(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Runs what the connection hands to the main thread until the line arrives or time is up. */
	String sentThenIdle(String prefix) throws Exception
	{
		String line = sent(prefix);
		idle(1);
		return line;
	}

	static Object get(Object target, String name) throws Exception
	{
		Field f = field(target.getClass(), name);
		return f.get(target);
	}

	static void set(Object target, String name, Object value) throws Exception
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

	static void clearScreens()
	{
		AppState.clearInstance();
		AlbumManager.clearInstance();
		PhotoCache.clearInstance();
		UserProfileScreen.clearInstance();
		FriendListScreen.clearInstance();
		SendMessageScreen.clearInstance();
		CommentListLayer.clearInstance();
		NotificationListPage.clearInstance();
		MessageBoardScreen.clearInstance();
		PhotoPagerScreen.clearInstance();
		PlayerListLayer.clearInstance();
		AlbumListPage.clearInstance();
		bio.group.FeedPage.clearInstance();
		bio.group.PhotoViewer.clearInstance();
		app.group.GroupListPage.clearInstance();
		app.group.GroupMemberPage.clearInstance();
		app.group.GroupPostPage.clearInstance();
		HomeScreen.clearInstance();
	}
}
