package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import codec.StringDecoder;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;

import utils.PushManager;

/** The push registration id reaches the server and the push id; a push message becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	@Rule
	public final SocialHarness harness = SocialHarness.atLogin();

	@Test
	public void registrationIdReachesTheServerAndThePushId() throws Exception
	{
		ConnectionManager.getConnection();

		// No id yet: the push id is empty and GCM is asked to register with the app's sender id.
		assertEquals( "", PushManager.getInstance().getPushId() );
		assertEquals( BO1GCMIntentService.senderId, GCMRegistrar.getLastSenderIds()[0] );

		Intent registered = new Intent( GCMBaseIntentService.ACTION_REGISTRATION );
		registered.putExtra( GCMBaseIntentService.EXTRA_REGISTRATION_ID, "reg-42" );
		Robolectric.buildService( BO1GCMIntentService.class, registered ).create().startCommand( 0, 1 );

		assertEquals( "319 t:\"reg-42\"", harness.server.waitFor( "319 ", 5000 ) );
		assertEquals( "reg-42", PushManager.getInstance().getPushId() );
	}

	@Test
	public void pushMessageBecomesANotificationThatOpensTheApp()
	{
		BO1GCMIntentService service = Robolectric.buildService( BO1GCMIntentService.class ).create().get();
		Intent push = new Intent( GCMBaseIntentService.ACTION_RECEIVE );
		push.putExtra( StringDecoder.getInstance().decode( "KAsQARgXEQ==" ), "Table 5 waits for you" );

		service.onMessage( service, push );

		NotificationManager manager = (NotificationManager) service.getSystemService( Context.NOTIFICATION_SERVICE );
		Notification notification = shadowOf( manager ).getNotification( 0 );
		assertNotNull( notification );
		assertEquals( "Table 5 waits for you", notification.tickerText.toString() );
		assertEquals( Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL );
		Intent click = shadowOf( notification.contentIntent ).getSavedIntent();
		assertEquals( AppDelegate.class.getName(), click.getComponent().getClassName() );
	}
}
