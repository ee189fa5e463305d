package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the receiver of the Play Store's purchase broadcasts, which hands them to the purchase
 * listener.
 */
public final class PurchaseBroadcastManager {
    public final Context context;
    public final Receiver receiver;

    /**
     * The constructor does not register the receiver; register has to be called with a filter.
     */
    public PurchaseBroadcastManager(Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.receiver = new Receiver(listener);
    }

    /**
     * The purchases a Play Store reply carries: its purchase JSON list with the matching
     * signatures.
     */
    public static List<Purchase> readPurchases(Bundle bundle) {
        List<Purchase> purchases = new ArrayList<>();
        // A null bundle or a missing list gives an empty result, never null.
        ArrayList<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle == null ? null : bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Signatures are matched by index. If the signature list is shorter than the data list,
        // get throws IndexOutOfBoundsException.
        for (int i = 0; data != null && signatures != null && i < data.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            } catch (JSONException e) {
                // A purchase whose JSON fails to parse is logged and skipped; the others are still
                // returned.
                zzb.zzj("BillingClient", "Got an exception trying to decode the purchase!");
            }
        }
        return purchases;
    }

    public static final class Receiver extends BroadcastReceiver {
        public final PurchaseUpdateListener listener;
        private boolean registered;

        Receiver(PurchaseUpdateListener listener) {
            this.listener = listener;
        }

        /** Registers once; the broadcasts come from the Play Store, so the receiver is exported. */
        public void register(Context context, IntentFilter filter) {
            if (registered) {
                return;
            }
            // The flag argument exists from API 33 on. Earlier versions register without it.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            // Set only after registration, so if registerReceiver throws, the flag stays false and
            // a later call tries again.
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            com.android.billingclient.api.b_2 result = new com.android.billingclient.api.b_2();
            result.a = zzb.zzb(extras, "BillingBroadcastManager");
            result.b = zzb.zzf(extras, "BillingBroadcastManager");
            // readPurchases handles null extras, so the listener gets a list from here, never
            // null.
            listener.onPurchasesUpdated(result, readPurchases(extras));
        }
    }
}
