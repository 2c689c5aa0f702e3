package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In-app purchase from AppDelegate.requestPurchase through the billing helper and BillingListener. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	@Test
	public void purchaseIsUnpaidUnlessTheTestPays()
	{
		z.a.h.c_2.reset();
		AppDelegate app = Robolectric.buildActivity( AppDelegate.class ).setup().get();
		shadowOf( Looper.getMainLooper() ).idle();
		assertTrue( app.billingReady );

		app.requestPurchase( "gold_100" );
		shadowOf( Looper.getMainLooper() ).idle();
		// The store answered unpaid: the product is still pending.
		assertEquals( "gold_100", app.pendingProductId );

		com.b.a.a.a.c_2.setPaid( "gold_100" );
		app.requestPurchase( "gold_100" );
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( "", app.pendingProductId );
	}
}
