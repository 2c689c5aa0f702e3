package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import codec.StringDecoder;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer is posted with Apache HttpClient to the address the setting gives. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest
{
	@Test
	public void referrerIsPostedToThisMachine() throws Exception
	{
		final String[] got = new String[2];
		final CountDownLatch posted = new CountDownLatch( 1 );
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
		server.createContext( "/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for( int n; ( n = in.read( buf ) ) > 0; )
			{
				body.write( buf, 0, n );
			}
			got[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
			got[1] = URLDecoder.decode( body.toString( "UTF-8" ), "UTF-8" );
			exchange.sendResponseHeaders( 200, -1 );
			exchange.close();
			posted.countDown();
		} );
		server.start();
		String oldUrl = AppConfig.referrerUrl;
		try
		{
			AppConfig.referrerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			String referrerKey = StringDecoder.getInstance().decode( "NwsFFwsCETk=" );
			Intent intent = new Intent( "com.android.vending.INSTALL_REFERRER" );
			intent.putExtra( referrerKey, "utm_source=ads" );

			// As Android delivers it: to a new receiver, with the application's context.
			new BO1InstallReferrerReceiver().onReceive( RuntimeEnvironment.getApplication(), intent );

			assertTrue( posted.await( 10, TimeUnit.SECONDS ) );
			assertEquals( "POST /" + "LRoXAkNfWywEFCAMChUWHhFlExdqDw0WCx8dLzoYKw8PCwoEHShLCS0e", got[0] );
			assertTrue( got[1], got[1].contains( referrerKey + "=" + referrerKey + "eA==" + "utm_source=ads" ) );
		}
		finally
		{
			AppConfig.referrerUrl = oldUrl;
			server.stop( 0 );
		}
	}
}
