package miteria;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import bio.group.AppDelegate;

/**
 * Carries the billing service's answers to the app's activity.
 */
class ResponseHandler {
    /** The item type of subscriptions; any other type is an in-app item. */
    static final String ITEM_TYPE_SUBSCRIPTION = "subs";

    /** AppDelegate's dialogs: billing not supported, subscriptions not supported. */
    static final int DIALOG_BILLING_NOT_SUPPORTED = 2;
    static final int DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED = 3;

    /** When billing of the item type is not supported, the activity shows the matching dialog. */
    static void checkBillingSupportedResponse(boolean supported, String itemType) {
        Activity activity = AppDelegate.getInstance();
        if (!supported && activity != null) {
            activity.showDialog(ITEM_TYPE_SUBSCRIPTION.equals(itemType)
                    ? DIALOG_SUBSCRIPTIONS_NOT_SUPPORTED : DIALOG_BILLING_NOT_SUPPORTED);
        }
    }

    /** Opens the store's purchase page from the activity. */
    static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
        Activity activity = AppDelegate.getInstance();
        if (activity == null) {
            return;
        }
        try {
            activity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.e(BillingService.TAG, "error starting purchase page", e);
        }
    }

    /** The store's response code for a purchase request. */
    static void responseCodeReceived(BillingService service, RequestPurchase request,
            ResponseCode responseCode) {
        Log.i(BillingService.TAG, request.productId + ": " + responseCode);
    }
}
