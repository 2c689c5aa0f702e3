package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import album.SocialHarness;
import gameserver.GameServer;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest
{
	@Before
	public void freshStart()
	{
		z.a.h.c_2.reset();
		LoginLayer.clearInstance();
		HomeScreen.clearInstance();
		GameController.screenState = -1;
	}

	/** The engine's scheduler would call timeHandle once per step; so does this. */
	static void runLoadingSteps()
	{
		LoadingScene scene = (LoadingScene) GameController.currentScreen;
		for( int step = 0; step <= 11; step++ )
		{
			scene.timeHandle( 0.2f );
		}
		idle( 2 );
	}

	static void idle( int seconds )
	{
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( seconds ) );
	}

	@Test
	public void appStartsThroughItsLoadingSceneToLoginLayer()
	{
		Robolectric.buildActivity( AppDelegate.class ).setup();

		assertEquals( 0, GameController.screenState );
		assertTrue( GameController.currentScreen instanceof LoadingScene );
		assertSame( GameController.rootLayer, z.a.h.c_2.sharedDirector().getRunningScene() );
		assertSame( GameController.currentScreen.getParent(), GameController.rootLayer );

		// without a stored login the loading ends on LoginLayer
		runLoadingSteps();

		assertSame( LoginLayer.getInstance(), GameController.currentScreen );
		assertFalse( GameController.userData.isLoggingIn );
	}

	/** A start after a login whose check box kept the password; the server answers by the rules. */
	static GameServer startWithStoredLogin( String rules ) throws Exception
	{
		File replies = File.createTempFile( "replies", ".txt" );
		FileWriter writer = new FileWriter( replies );
		writer.write( rules );
		writer.close();
		GameServer server = new GameServer( 0, replies, System.out ).start();
		Robolectric.buildActivity( AppDelegate.class ).create();
		GameController.serverPort = (short) server.getPort();
		GameController.connection = null;
		GameController.userData.accountName = "player1";
		GameController.userData.password = "secret1";
		GameController.userData.rememberPassword = true;
		GameController.saveUserDataStore();
		GameController.userData = new UserData();

		runLoadingSteps();
		return server;
	}

	@Test
	public void loadingWithStoredLoginSendsTheLoginRequest() throws Exception
	{
		GameServer server = startWithStoredLogin( "" );

		assertEquals( "player1", GameController.userData.accountName );
		assertTrue( GameController.userData.isLoggingIn );
		assertEquals( 1, GameController.matchInfo.requestId );
		assertTrue( GameController.currentScreen instanceof LoadingScene );
		assertEquals( "1", server.waitFor( "1", 5000 ).split( " " )[0] );
		server.stop();
	}

	@Test
	public void anAutoLoginKeepsTheStoredLoginForTheNextStart() throws Exception
	{
		GameServer server = startWithStoredLogin( SocialHarness.login( 0, "t:\"\" z:false z:false b:0" ) );

		// the answer saves the store again
		SocialHarness.until( () -> GameController.currentScreen == HomeScreen.getInstance() );
		GameController.userData = new UserData();
		GameController.loadUserDataStore();
		assertEquals( "player1", GameController.userData.accountName );
		assertEquals( "secret1", GameController.userData.password );
		server.stop();
	}

	@Test
	public void aRefusedStoredLoginShowsItsTextOnLoginLayer() throws Exception
	{
		GameServer server = startWithStoredLogin( "1 -> 1 b:1 t:\"wrong password\"\n" );

		SocialHarness.until( () -> GameController.currentScreen == LoginLayer.getInstance() );
		idle( 1 );
		PhotoManager notice = (PhotoManager) GameController.rootLayer.getChildByTag( 12779951 );
		assertEquals( "wrong password", notice.message );
		server.stop();
	}

	@Test
	public void backKeyOnLoginLayerAsksToConfirmTheExit()
	{
		AppDelegate app = Robolectric.buildActivity( AppDelegate.class ).setup().get();
		runLoadingSteps();

		app.onBackPressed();

		assertSame( LoginLayer.getInstance(), GameController.currentScreen );
		assertEquals( 3, ( (PhotoManager) GameController.rootLayer.getChildByTag( 12779951 ) ).getType() );
	}

	@Test
	public void backKeyFollowsItsRules()
	{
		AppDelegate app = Robolectric.buildActivity( AppDelegate.class ).setup().get();
		runLoadingSteps();
		GameController.setScreen( HomeScreen.getInstance(), 0 );
		idle( 1 );
		assertSame( HomeScreen.getInstance(), GameController.currentScreen );

		// The key does nothing on the start's show screen (screenState 1) or on a locked screen;
		// on the unlocked home screen it asks to confirm the exit.
		GameController.screenState = 1;
		app.onBackPressed();
		GameController.screenState = 0;
		GameController.currentScreen.locked = true;
		app.onBackPressed();
		assertNull( GameController.rootLayer.getChildByTag( 12779951 ) );
		GameController.currentScreen.locked = false;
		app.onBackPressed();
		z.a.h.h_2 notice = GameController.rootLayer.getChildByTag( 12779951 );
		assertNotNull( notice );

		// While the notice is open the key does not open another.
		app.onBackPressed();
		assertSame( notice, GameController.rootLayer.getChildByTag( 12779951 ) );

		// A page over the game is closed by the key.
		app.loadCacheInThread( "about:blank", true );
		assertNotNull( AppDelegate.webView.getParent() );
		app.onBackPressed();
		assertNull( AppDelegate.webView.getParent() );
		assertFalse( GameController.cacheLoading );
	}
}
