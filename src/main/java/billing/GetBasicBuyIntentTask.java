package billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

/**
 * Requests a buy intent Bundle for one sku with only its id and type, for clients without extra
 * parameter support.
 */
public final class GetBasicBuyIntentTask implements Callable {
    public final com.android.billingclient.api.a_2 client;
    public final String sku;
    public final String skuType;

    public GetBasicBuyIntentTask(com.android.billingclient.api.a_2 client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Object call() throws RemoteException {
        // Passes 3, the app's package name, the sku and its type, with null for the last two
        // arguments. A RemoteException from the service goes to whoever calls call().
        return client.g.zzg(3, client.e.getPackageName(), sku, skuType, null, null);
    }
}
