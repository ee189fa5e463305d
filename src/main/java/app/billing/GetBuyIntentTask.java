/*
 * Asks the service in client.g for a purchase intent for one sku and sku type. It passes the
 * caller's API version, the app's package name and the extra bundle, and call returns the
 * service's reply unchanged.
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class GetBuyIntentTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final Bundle extras;

    public GetBuyIntentTask(
            com.android.billingclient.api.a_2 client,
            int apiVersion,
            String sku,
            String skuType,
            BillingFlowParams params,
            Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extraParams;
    }

    @Override
    public Object call() throws RemoteException {
        // The fifth argument is always null, and a RemoteException leaves call to whoever runs the
        // task.
        return client.g.zzg(
                apiVersion, client.e.getPackageName(),
                sku, skuType, null, extras);
    }
}
