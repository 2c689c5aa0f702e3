package miteria;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * One request to the store's billing service. {@link #runIfConnected} sends it when the service
 * is bound; a request that the service accepted with a request ID waits in
 * {@link BillingService#sentRequests} for its response code.
 */
abstract class BillingRequest {
    private final BillingService service;
    /** The start id of the service command the request belongs to (-1 for none). */
    private final int startId;
    protected long requestId;

    BillingRequest(BillingService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    /**
     * Sends the request when the billing service is bound. Returns false when it is not, or when
     * the service failed.
     */
    boolean runIfConnected() {
        if (BillingService.marketService == null) {
            return false;
        }
        try {
            requestId = run();
            if (requestId >= 0) {
                BillingService.sentRequests.put(requestId, this);
            }
            return true;
        } catch (RemoteException e) {
            onRemoteException(e);
        }
        return false;
    }

    /** The billing service failed: it is dropped until bound again. */
    protected void onRemoteException(RemoteException e) {
        Log.w(BillingService.TAG, "remote billing service failed", e);
        BillingService.marketService = null;
    }

    /** Sends the request and returns the service's request ID. */
    protected abstract long run() throws RemoteException;

    /** Called with the response code the service sends later for this request. */
    protected void responseCodeReceived(ResponseCode responseCode) {
    }

    protected Bundle makeRequestBundle(String method) {
        Bundle request = new Bundle();
        request.putString(Consts.BILLING_REQUEST_METHOD, method);
        request.putInt(Consts.BILLING_REQUEST_API_VERSION, Consts.BILLING_API_VERSION);
        request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, service.getPackageName());
        return request;
    }

    protected void logResponseCode(String method, Bundle response) {
        ResponseCode responseCode = ResponseCode.valueOf(
                response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE));
        Log.i(BillingService.TAG, method + " received " + responseCode);
    }
}
