/*
 * Sends a confirmation request for a set of notification IDs with a new nonce and logs the
 * response code. It returns the request ID the service gives back, or the invalid-ID constant when
 * the response has none.
 */
package miteria;

import android.os.Bundle;
import android.os.RemoteException;

import codec.StringDecoder;

/**
 * Confirms the receipt of one or more notifications.
 */
class ConfirmNotifications extends BillingRequest {
    final BillingService billingService;

    final String[] notifyIds;
    /**
     * Kept in a field so onRemoteException can remove the nonce that run generated.
     */
    long nonce;

    public ConfirmNotifications(BillingService billingService,
            int startId, String[] notifyIds) {
    	super(billingService, startId);
        this.billingService = billingService;
    	this.notifyIds = notifyIds;
    }

    @Override
    protected void onRemoteException(RemoteException e) {
        // After the base handling, the nonce from the failed send is removed from NonceManager.
        super.onRemoteException(e);
        NonceManager.removeNonce(nonce);
    }

    @Override
    protected long run() throws RemoteException {
        // This nonce is removed again if we get a remote exception.
        nonce = NonceManager.generateNonce();
        Bundle request = makeRequestBundle(StringDecoder.getInstance().decode("Ais3LSklJggtOBYrPDs3NjsZKDgRJyw8"));
        request.putLong(Consts.BILLING_REQUEST_NONCE, nonce);
        request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, notifyIds);

        // Send the request to the billing service
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode(StringDecoder.getInstance().decode("IgsXIgwCFyMECiAnDRQWAhkqERAqAA=="), response);

        // Falls back to the invalid-ID constant when the response carries no request ID.
        return response.getLong(
                Consts.BILLING_RESPONSE_REQUEST_ID, Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
    }
}
