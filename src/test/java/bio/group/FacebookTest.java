package bio.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Request;
import com.facebook.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import album.SocialHarness;

import utils.FacebookHelper;

/** Facebook sign-in and publishing a picture, through the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest
{
	@Rule
	public final SocialHarness harness = SocialHarness.atLogin();

	@Before
	public void start() throws Exception
	{
		if( Session.getActiveSession() != null )
		{
			Session.getActiveSession().closeAndClearTokenInformation();
		}
	}

	/** The sign-in's result comes back to AppDelegate, which hands it to the session. */
	private static void signIn( String token )
	{
		AppDelegate app = AppDelegate.getInstance();
		ShadowActivity.IntentForResult signIn = shadowOf( app ).getNextStartedActivityForResult();
		assertEquals( Session.ACTION_LOGIN, signIn.intent.getAction() );
		shadowOf( app ).receiveResult( signIn.intent, Activity.RESULT_OK,
			new Intent().putExtra( Session.EXTRA_ACCESS_TOKEN, token ) );
	}

	@Test
	public void signInLogsInToTheGameServerWithTheToken() throws Exception
	{
		FacebookHelper.getInstance().login();
		signIn( "fb-token-1" );

		assertTrue( Session.getActiveSession().isOpened() );
		String sent = harness.server.waitFor( "1 ", 5000 );
		assertTrue( sent, sent.contains( " t:\"fb-token-1\" b:0 z:true " ) );
	}

	@Test
	public void publishingAPictureSignsInFirst()
	{
		byte[] picture = { 1, 2, 3 };
		FacebookHelper.getInstance().publishFeed( "my table", "http://localhost/", picture );
		signIn( "fb-token-2" );

		Request sent = Request.getLastSent();
		assertEquals( "me/photos", sent.getGraphPath() );
		assertEquals( "my table", sent.getParameters().getString( "message" ) );
		assertArrayEquals( picture, sent.getParameters().getByteArray( "picture" ) );
	}
}
