package miteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.MarketBillingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Billing v2: the store stand-in answers a purchase unpaid unless the test's own call sets it paid. */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {
    private BillingService service;

    @Before
    public void bindStore() {
        service = Robolectric.buildService(BillingService.class).create().get();
        BillingService.marketService = new MarketBillingStandIn(service);
        BillingService.sentRequests.clear();
    }

    @After
    public void unbindStore() {
        BillingService.marketService = null;
    }

    @Test
    public void purchaseStaysUnpaidUnlessTheTestPays() {
        RequestPurchase unpaid = new RequestPurchase(service, "gold_100", "inapp", null);
        assertTrue(unpaid.runIfConnected());
        // No purchase page: the request gets no request id and waits for nothing.
        assertEquals(Consts.BILLING_RESPONSE_INVALID_REQUEST_ID, unpaid.requestId);
        assertTrue(BillingService.sentRequests.isEmpty());

        MarketBillingStandIn.setPaid("gold_100");
        RequestPurchase paid = new RequestPurchase(service, "gold_100", "inapp", "payload");
        assertTrue(paid.runIfConnected());
        assertTrue(paid.requestId >= 0);
        assertEquals(paid, BillingService.sentRequests.get(paid.requestId));

        // The store's response code reaches the request that waits for it, once.
        service.checkResponseCode(paid.requestId, ResponseCode.RESULT_OK);
        assertTrue(BillingService.sentRequests.isEmpty());

        // Without a bound store nothing is sent.
        BillingService.marketService = null;
        assertFalse(new RequestPurchase(service, "gold_100").runIfConnected());
    }

}
