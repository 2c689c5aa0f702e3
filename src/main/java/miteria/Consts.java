package miteria;

/**
 * Keys and values of the store's billing-v2 request and response bundles.
 */
class Consts {
    // Request bundle keys
    static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
    static final String BILLING_REQUEST_API_VERSION = "API_VERSION";
    static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
    static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
    static final String BILLING_REQUEST_ITEM_TYPE = "ITEM_TYPE";
    static final String BILLING_REQUEST_NONCE = "NONCE";
    static final String BILLING_REQUEST_NOTIFY_IDS = "NOTIFY_IDS";
    static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";

    // Response bundle keys
    static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
    static final String BILLING_RESPONSE_PURCHASE_INTENT = "PURCHASE_INTENT";
    static final String BILLING_RESPONSE_REQUEST_ID = "REQUEST_ID";
    static final long BILLING_RESPONSE_INVALID_REQUEST_ID = -1;

    /** The version of the billing API the requests speak. */
    static final int BILLING_API_VERSION = 2;
}
