package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Told the owned purchases found by a query.
 */
public interface PurchasesQueryListener {
    /**
     * PurchasesTimeoutTask also calls this when a purchases query times out.
     */
    void onQueryResult(com.android.billingclient.api.b_2 billingResult, List<Purchase> purchases);
}
