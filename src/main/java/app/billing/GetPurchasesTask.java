/*
 * Calls the service with API version 3, the package name and the sku type, with null for the last
 * two arguments. It turns the reply Bundle into a b_2, taking the code from zzb.zzb and the
 * message from zzb.zzf, and reads the purchase list with PurchaseBroadcastManager.readPurchases.
 * call returns null.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.zzb;

import billing.PurchaseBroadcastManager;
import billing.PurchasesQueryListener;

import java.util.concurrent.Callable;

/**
 * Fetches the first page of purchases for a sku type and hands the result and the purchases to
 * the listener.
 */
public final class GetPurchasesTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String skuType;
    public final PurchasesQueryListener listener;

    public GetPurchasesTask(com.android.billingclient.api.a_2 client, String skuType, PurchasesQueryListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override 
    public Object call() throws RemoteException {
        // A RemoteException is not caught here, so the listener is not called when the service
        // call fails.
        Bundle purchases = client.g.zzf(3, client.e.getPackageName(),
                skuType, null, null);
        com.android.billingclient.api.b_2 result = new com.android.billingclient.api.b_2();
        result.a = zzb.zzb(purchases, "BillingClient");
        result.b = zzb.zzf(purchases, "BillingClient");
        listener.onQueryResult(result, PurchaseBroadcastManager.readPurchases(purchases));
        return null;
    }
}
