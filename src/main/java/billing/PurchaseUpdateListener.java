package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Told the result of a purchase flow; the list is null when no purchase came with it.
 */
public interface PurchaseUpdateListener {
    /**
     * From the broadcast receiver, the list is empty rather than null.
     */
    void onPurchasesUpdated(com.android.billingclient.api.b_2 billingResult, List<Purchase> purchases);
}
