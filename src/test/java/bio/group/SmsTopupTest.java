package bio.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import codec.StringDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import album.SocialHarness;

/** The SMS top-up: SmsInviter opens the SMS composer, and its result sends the top-up. */
@RunWith(RobolectricTestRunner.class)
public class SmsTopupTest
{
	@Rule
	public final SocialHarness harness = SocialHarness.atLogin();

	@Test
	public void smsResultSendsTheTopup() throws Exception
	{
		ConnectionManager.getConnection();
		GameController.topupAmount = 10000;

		new SmsInviter( "8079", "TOPUP 123", GameController.currentScreen, "title", "url", true ).sendSms();

		AppDelegate app = AppDelegate.getInstance();
		ShadowActivity.IntentForResult sms = shadowOf( app ).getNextStartedActivityForResult();
		assertEquals( 4, sms.requestCode );
		assertEquals( "TOPUP 123", sms.intent.getStringExtra( StringDecoder.getInstance().decode( "NgMQLRsfEDI=" ) ) );
		shadowOf( app ).receiveResult( sms.intent, Activity.RESULT_OK, null );

		assertEquals( "321 t:\"8079\" t:\"TOPUP 123\" i:10000", harness.server.waitFor( "321 ", 5000 ) );
	}
}
