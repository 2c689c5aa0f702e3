package miteria;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;

import java.util.HashMap;

/**
 * The app's side of the store's billing-v2 service: the bound store interface, and the requests
 * that wait for their response code. A response code arrives as an intent with the request ID and
 * the code.
 */
public class BillingService extends Service {
    static final String TAG = "BillingService";

    /** The response-code intent's action and extras. */
    static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
    static final String EXTRA_REQUEST_ID = "request_id";
    static final String EXTRA_RESPONSE_CODE = "response_code";

    /** The store's billing interface; null while not bound. */
    static IMarketBillingService marketService;

    /** Requests sent and waiting for their response code, by request ID. */
    static final HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RESPONSE_CODE.equals(intent.getAction())) {
            checkResponseCode(intent.getLongExtra(EXTRA_REQUEST_ID, -1),
                    ResponseCode.valueOf(intent.getIntExtra(EXTRA_RESPONSE_CODE,
                            ResponseCode.RESULT_ERROR.ordinal())));
        }
        return START_NOT_STICKY;
    }

    /** Hands the response code to the request that waits for it. */
    void checkResponseCode(long requestId, ResponseCode responseCode) {
        BillingRequest request = sentRequests.remove(requestId);
        if (request != null) {
            request.responseCodeReceived(responseCode);
        }
    }
}
