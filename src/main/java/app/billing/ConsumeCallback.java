package app.billing;

/**
 * Told the result of consuming a purchase.
 */
public interface ConsumeCallback {
    /**
     * Gets only the billing result; no purchase comes with it.
     */
    void onConsumeResponse(com.android.billingclient.api.b_2 result);
}
