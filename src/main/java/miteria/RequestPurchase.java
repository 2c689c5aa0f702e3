package miteria;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import codec.StringDecoder;

/**
 * Initiates a purchase transaction.
 */
public class RequestPurchase extends BillingRequest {
    /**
     * Null when built through a deprecated constructor. run then puts it into the request bundle
     * as null.
     */
    public final String itemType;
    /** The item being purchased. */
    public final String productId;
    /** A developer-specified string that is sent along with the request. */
    public final String developerPayload;
    
    final BillingService billingService;


    /**
     * Purchases an item identified by <code>productId</code>.
     * @param productId an identifier for the item being offered for purchase
     * @deprecated Use the constructor that takes an item type instead.
     */
    @Deprecated
    public RequestPurchase(BillingService billingService, String productId) {
        // Delegates with a null item type and a null payload.
        this(billingService, productId, null, null);
    }

    /**
     * Purchases an item identified by <code>productId</code> with a
     * developer-specified payload.
     * @param productId an identifier for the item being offered for purchase
     * @param developerPayload a developer-specified string
     * @deprecated Use the constructor that takes an item type instead.
     */
    @Deprecated
    public RequestPurchase(BillingService billingService,
                            String productId, String developerPayload) {
        // Delegates with a null item type.
        this(billingService, productId, null, developerPayload);
    }

    /**
     * Purchases an item identified by <code>productId</code> with a
     * developer-specified payload.
     * @param productId an identifier for the item being offered for purchase
     * @param itemType the type of the item being offered for purchase.
     * @param developerPayload a developer-specified string
     */
    public RequestPurchase(BillingService billingService, String productId,
            String itemType, String developerPayload) {
    	super(billingService, -1);
    	this.billingService = billingService;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.itemType = itemType;
    }

    @Override
    protected long run() throws RemoteException {
        Bundle request = makeRequestBundle(StringDecoder.getInstance().decode("FysyJzwjIBQ1LBctKzMqNQ=="));
        request.putString(Consts.BILLING_REQUEST_ITEM_ID, productId);
        request.putString(Consts.BILLING_REQUEST_ITEM_TYPE, itemType);
        // The payload key is added only when a payload was given.
        if (developerPayload != null) {
            request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, developerPayload);
        }

        Bundle response = BillingService.marketService.sendBillingRequest(request);
        PendingIntent pendingIntent = response.getParcelable(Consts.BILLING_RESPONSE_PURCHASE_INTENT);
        // A response without a purchase intent is treated as failure. It is logged, the invalid
        // request ID is returned, and ResponseHandler is not called.
        if (pendingIntent == null) {
            // something went wrong with the purchase
            Log.e(BillingService.TAG, StringDecoder.getInstance().decode("ABwRHQtQAyIREWUcBgMMFQc/NQw3DQsTChU="));
            return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
        }
        Intent intent = new Intent();
        // The pending intent is passed with an empty Intent to ResponseHandler, which handles the
        // purchase page.
        ResponseHandler.buyPageIntentResponse(pendingIntent, intent);
        return response.getLong(
                Consts.BILLING_RESPONSE_REQUEST_ID, Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
    }
    
    @Override
    protected void responseCodeReceived(ResponseCode responseCode) {
        // Response codes for this request go to ResponseHandler together with the service and this
        // request.
        ResponseHandler.responseCodeReceived(billingService, this, responseCode);
    }
}
