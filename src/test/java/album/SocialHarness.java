package album;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import bio.group.AppDelegate;
import bio.group.ConnectionManager;
import bio.group.GameController;
import bio.group.HomeScreen;
import bio.group.LoadingScene;
import bio.group.LoginLayer;
import gameserver.GameServer;

/**
 * The one harness of the tests that run the app, a rule around each test: it starts the app under
 * Robolectric with the stand-in server on loopback and runs the loading steps to LoginLayer with
 * the connection pointed at the server (launch); unless made by atLogin it also signs in user 7
 * through the login answer, which shows the home screen (start), so a test can drive the screens
 * as a player would; signIn signs in again with other account flags. Tests
 * write the server's reply file and read what it received; the server stops after the test.
 */
public class SocialHarness extends ExternalResource
{
	public static final int ME = 7;

	public GameServer server;
	File replies;
	private final boolean signedIn;

	/** Signed in as user 7 on the home screen. */
	public SocialHarness()
	{
		this(true);
	}

	private SocialHarness(boolean signedIn)
	{
		this.signedIn = signedIn;
	}

	/** At LoginLayer, not signed in, the connection not yet opened. */
	public static SocialHarness atLogin()
	{
		return new SocialHarness(false);
	}

	@Override
	protected void before() throws Throwable
	{
		if (signedIn)
		{
			start();
		}
		else
		{
			launch();
		}
	}

	@Override
	protected void after()
	{
		stop();
	}

	/** The app at LoginLayer, not signed in, its connection not yet opened. */
	private void launch() throws Exception
	{
		z.a.h.c_2.reset();
		clearScreens();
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
		idle(2);
		GameController.serverHost = server.getHost();
		GameController.serverPort = (short) server.getPort();
		GameController.connection = null;
	}

	/** The app signed in as user 7 on the home screen, its connection open. */
	private void start() throws Exception
	{
		launch();
		signIn(0);
	}

	/** Signs user 7 in through the login answer, with these account flags; home shows. */
	public void signIn(int flags) throws Exception
	{
		signIn(login(flags, "t:\"\" z:false z:false b:0"));
	}

	/** Signs user 7 in through the login answer that this rule gives; home shows. */
	public void signIn(String rule) throws Exception
	{
		reply(rule);
		GameController.c_request(LoginLayer.getInstance(), 1, true, null);
		until(() -> GameController.pendingQueue.isEmpty() && GameController.currentScreen == HomeScreen.getInstance());
		idle(1);
	}

	/**
	 * The rule by which the server signs user 7 in with these flags and settings (hotline,
	 * invite, toggle, mode, in the reply file's notation).
	 */
	public static String login(int flags, String settings)
	{
		return "1 -> 1 b:0 i:" + ME + " t:me i:5000 i:3 i:" + flags + " " + settings + "\n";
	}

	private void stop()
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

	/** The first request logged as "<id> <values>" that starts with the prefix, or null. */
	public String sent(String prefix) throws Exception
	{
		return server.waitFor(prefix, 3000);
	}

	/** Whether no request starting with the prefix arrives within a short while. */
	public boolean notSent(String prefix) throws Exception
	{
		return server.waitFor(prefix, 300) == null;
	}

	public static void idle(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static void idleMillis(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (what the reader hands over arrives). */
	public static void until(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idleMillis(50);
		}
	}

	/** A tap at a point of the design space, as the GL view hands it to the engine. */
	public static void tap(float x, float y)
	{
		float sx = GameController.rootLayer.getScaleX();
		float sy = GameController.rootLayer.getScaleY();
		float height = z.a.h.c_2.sharedDirector().winSize().b;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
		{
			MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, height - y * sy, 0);
			z.a.c.d_2.sharedDispatcher().dispatch(event);
			event.recycle();
		}
	}

	/** Whether a notice (the message box on the root) is open. */
	public static boolean noticeShown()
	{
		return GameController.rootLayer.getChildByTag(12779951) != null;
	}

	/** A context menu whose entry with that id was chosen, as the click hands it on. */
	public static spinner.ContextMenu chosen(int id)
	{
		spinner.ContextMenu menu = new spinner.ContextMenu();
		menu.selectedId = id;
		menu.selectedIndex = id;
		return menu;
	}

	/** Whether the menu's entry with that id is shown. */
	public static boolean visible(spinner.EntryMenu menu, int id) throws Exception
	{
		for (Object entry : (java.util.Vector) get(menu, "items"))
		{
			if ((Integer) get(entry, "id") == id)
			{
				return (Boolean) get(entry, "visible");
			}
		}
		throw new AssertionError("no entry " + id);
	}

	/** A field of the object or of a superclass, read however it is declared. */
	public static Object get(Object target, String name) throws Exception
	{
		Class c = target.getClass();
		while (c != null)
		{
			try
			{
				Field f = c.getDeclaredField(name);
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

	static void clearScreens()
	{
		AppState.clearInstance();
		AlbumManager.clearInstance();
		NewsPage.clearInstance();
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
		LoginLayer.clearInstance();
		HomeScreen.clearInstance();
	}
}
