package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import codec.StringDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import album.SocialHarness;

/**
 * The SMS top-up: the shop's SMS row asks (notice 62), its OK opens the SMS composer to the row's
 * number, and the composer's result sends the top-up with the row's amount.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsTopupTest
{
	@Rule
	public final SocialHarness harness = new SocialHarness();

	@Test
	public void smsRowSendsTheTopupWithItsAmount() throws Exception
	{
		ShopPanel.clearInstance();
		harness.reply( "5 -> 5 i:1 b:0 i:1 i:15 i:10000 t:8079 i:0 i:0 i:0\n" );
		HomeScreen.getInstance().plusMoneyClicked( null );
		SocialHarness.until( () -> ShopPanel.getInstance().getParent() != null );
		ShopPanel shop = ShopPanel.getInstance();
		shop.firstList.selectedItem = (spinner.ListItem) shop.firstList.getListItem().elementAt( 0 );
		shop.onLVTopupItemSelected( shop.firstList );
		( (PhotoManager) GameController.rootLayer.getChildByTag( 12779951 ) ).onOk();

		AppDelegate app = AppDelegate.getInstance();
		ShadowActivity.IntentForResult sms = shadowOf( app ).getNextStartedActivityForResult();
		assertEquals( 4, sms.requestCode );
		assertNotNull( sms.intent.getData() );
		assertEquals( "8079", sms.intent.getStringExtra( StringDecoder.getInstance().decode( "JAoHABwDBw==" ) ) );
		shadowOf( app ).receiveResult( sms.intent, Activity.RESULT_OK, null );

		assertEquals( "321 t:\"8079\" t:\"\" i:10000", harness.server.waitFor( "321 ", 5000 ) );
	}
}
