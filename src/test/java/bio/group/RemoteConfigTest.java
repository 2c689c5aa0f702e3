package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import codec.StringDecoder;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote show flag and message are read from the address the setting gives
 * (this machine); the message is shown on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest
{
	@Test
	public void remoteSettingsAreReadFromThisMachine() throws Exception
	{
		final String separator = StringDecoder.getInstance().decode( "fg==" );
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
		server.createContext( "/", exchange -> {
			// Each encoded address names its own page here.
			String path = exchange.getRequestURI().getPath();
			String page = path.startsWith( "/LRoXAkNfWykMHigPFxpXBhpkB0hrHgsC" ) ? "1;x"
				: "Maintenance at noon" + separator + "server-2";
			byte[] body = page.getBytes( "UTF-8" );
			exchange.sendResponseHeaders( 200, body.length );
			exchange.getResponseBody().write( body );
			exchange.close();
		} );
		server.start();
		URL oldUrl = AppConfig.configUrl;
		try
		{
			z.a.h.c_2.reset();
			Robolectric.buildActivity( AppDelegate.class ).setup();
			AppConfig.configUrl = new URL( "http://127.0.0.1:" + server.getAddress().getPort() + "/" );

			assertEquals( "1;x", RemoteConfig.readShowFromUrl() );

			new RemoteConfigLoader( null ).run();
			shadowOf( Looper.getMainLooper() ).idle();

			assertEquals( "Maintenance at noon", RemoteConfig.message );
			assertEquals( "server-2", RemoteConfig.server );
			assertNotNull( GameController.rootLayer.getChildByTag( 12779951 ) );
		}
		finally
		{
			AppConfig.configUrl = oldUrl;
			server.stop( 0 );
		}
	}
}
