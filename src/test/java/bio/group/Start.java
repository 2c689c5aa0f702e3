package bio.group;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README, "Start"). It plays the host's part only: it starts the stand-in game
 * server on the code's port, Android launches AppDelegate, the main loop runs for a few seconds,
 * and the running scene is printed as the engine describes it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run() throws Exception
	{
		GameServer server = new GameServer( 23456, new File( System.getProperty( "replies", "replies.txt" ) ), System.out ).start();
		Robolectric.buildActivity( AppDelegate.class ).setup();
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( Long.getLong( "seconds", 5 ) ) );
		System.out.print( z.a.h.c_2.describeScene() );
		server.stop();
	}
}
