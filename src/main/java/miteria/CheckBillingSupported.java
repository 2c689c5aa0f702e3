package miteria;

import android.os.Bundle;
import android.os.RemoteException;

import codec.StringDecoder;

/**
 * Asks the billing service whether in-app billing is supported.
 * The result is passed to
 * {@link ResponseHandler#checkBillingSupportedResponse}.
 */
class CheckBillingSupported extends BillingRequest {

    final BillingService billingService;


    /**
     * The item type to check.
     */
    public String itemType = null;

    /**
     * Checks whether in-app billing is supported.
     * @deprecated Use the constructor that takes an item type instead.
     */
    @Deprecated
    public CheckBillingSupported(BillingService billingService) {
    	super(billingService, -1);
        this.billingService = billingService;
    }

    /**
     * Checks whether the given item type is supported.
     */
    public CheckBillingSupported(BillingService billingService, String itemType) {
        super(billingService, -1);
        this.billingService = billingService;
        this.itemType = itemType;
    }

    @Override
    protected long run() throws RemoteException {
        // The item type is added only when set. The deprecated constructor leaves it null, so that
        // request carries no type.
        Bundle request = makeRequestBundle(StringDecoder.getInstance().decode("BiYmMTIvNgIpNQwgJC0qJSQbKisRKyc="));
        if (itemType != null) {
            request.putString(Consts.BILLING_REQUEST_ITEM_TYPE, itemType);
        }
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        // Supported only when the response code equals RESULT_OK's ordinal; any other code reports
        // false.
        boolean billingSupported =
            (response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE)
                    == ResponseCode.RESULT_OK.ordinal());
        ResponseHandler.checkBillingSupportedResponse(billingSupported, itemType);
        // The result is delivered synchronously above, so no request ID is returned.
        return Consts.BILLING_RESPONSE_INVALID_REQUEST_ID;
    }
}
