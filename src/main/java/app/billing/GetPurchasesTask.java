package app.billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Fetches one page of purchases for a sku type; pass the continuation token from the previous page
 * to get the next.
 */
public final class GetPurchasesTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String skuType;
    public final String continuationToken;

    public GetPurchasesTask(com.android.billingclient.api.a_2 client, String skuType, String continuationToken) {
        this.client = client;
        this.skuType = skuType;
        this.continuationToken = continuationToken;
    }

    @Override 
    public Object call() throws RemoteException {
        // Uses api version 3 regardless of what the client supports.
        return client.g.zzf(3, client.e.getPackageName(),
                skuType, continuationToken, null);
    }
}
