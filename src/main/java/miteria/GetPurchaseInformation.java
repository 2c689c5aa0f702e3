package miteria;

import android.os.Bundle;
import android.os.RemoteException;

import codec.StringDecoder;

/**
 * Requests details for one or more previous purchases.
 */
class GetPurchaseInformation extends BillingRequest {

    final String[] notifyIds;
    final BillingService billingService;

    /**
     * @param notifyIds a list of notification IDs to look up
     */
    public GetPurchaseInformation(BillingService service, int startId, String[] notifyIds) {
        // startId is handed to BillingRequest.
        super(service, startId);
        billingService = service;
        this.notifyIds = notifyIds;
    }

    @Override
    protected long run() throws RemoteException {
        Bundle request = makeRequestBundle(StringDecoder.getInstance().decode("BiEtNDAiORQrNhEnJTs6MSACKjcW"));
        request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, notifyIds);

        // Send the request to the billing service
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode(StringDecoder.getInstance().decode("JgENFBACGQUKDSwIChEYBB0kCwo="), response);

        // The response is logged first. Returns the service's request ID, or the invalid ID when
        // the response has none.
        return response.getLong(
                Consts.BILLING_RESPONSE_REQUEST_ID, Consts.BILLING_RESPONSE_INVALID_REQUEST_ID);
    }
}
