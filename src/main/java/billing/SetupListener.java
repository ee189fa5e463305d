package billing;

/**
 * Told the result of connecting the billing client.
 */
public interface SetupListener {
    /**
     * Gets only a billing result; no purchases come with setup.
     */
    void onSetupFinished(com.android.billingclient.api.b_2 billingResult);
}
