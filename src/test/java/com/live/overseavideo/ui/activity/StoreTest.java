package com.live.overseavideo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.ee.xs.database.DataCenter;
import com.google.android.gms.internal.play_billing.zze;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.AppHost;
import com.live.overseavideo.BillingManager;
import com.live.overseavideo.SplashActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks the store screen and purchase delivery against a local billing service (PlayStore below).
 */
public class StoreTest extends AppHost {
    private final PlayStore playStore = new PlayStore();

    @Before
    public void logInWithAPlayStore() {
        // The billing singleton outlives each test's application: let it bind to this one's Play Store.
        BillingManager.InstanceHolder.INSTANCE.billingClient = null;
        AppHost.installPlayStore(playStore.binder);
        SplashActivity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Returns once the splash has moved on, i.e. after login.
        AppHost.awaitStarted(splash);
    }

    @Test
    public void storeShowsBalanceProductsAndOfferAndCreditsADeliveredPurchase() throws JSONException {
        RechargeActivity store = openStore();
        // A new user's balance.
        assertEquals("60", store.coinsText.getText().toString());
        assertTrue(AppHost.texts(store.amountList).containsAll(List.of("500 coins", "+50 bonus", "$4.99")));
        assertEquals(View.VISIBLE, store.newUserIcon.getVisibility());

        // Play Billing answers unpaid: tapping a price credits nothing.
        store.amountList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_tv).performClick();
        store.newUserIcon.performClick();
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(offer.getWindow().getDecorView()).containsAll(List.of("100 coins", "+200 bonus", "$0.99")));
        offer.findViewById(R.id.price_tv).performClick();
        // The offer dialog closes on tap even though nothing is credited.
        assertFalse(offer.isShowing());
        AppHost.settle();
        assertEquals("60", store.coinsText.getText().toString());

        // Response code 0 is OK in Play Billing. The new-user product adds 100 + 200 bonus: 60 +
        // 300 = 360.
        deliver(0, purchase("coins_new_user", "t-new"));
        // The token is consumed only after the app handles the purchase, so waiting for it orders
        // the balance checks.
        AppHost.until(() -> playStore.consumed.contains("t-new"));
        assertEquals("360", store.coinsText.getText().toString());
        assertEquals(360, DataCenter.getInt("USER_GOLD", 0));
        // After the first top-up the offer icon is hidden.
        assertEquals(View.GONE, store.newUserIcon.getVisibility());
    }

    @Test
    public void ownedPurchasesAreSentAndConsumedWhenBillingConnects() {
        // Listed as already owned when billing connects: credited 500 + 50 bonus (60 + 550 = 610)
        // and consumed.
        playStore.owned.add("{\"productId\":\"coins_500\",\"purchaseToken\":\"t-owned\"}");
        RechargeActivity store = openStore();
        AppHost.until(() -> playStore.consumed.contains("t-owned"));
        assertEquals("610", store.coinsText.getText().toString());
    }

    @Test
    public void cancelledOrRefusedPurchasesAreNeitherCreditedNorConsumed() throws JSONException {
        RechargeActivity store = openStore();
        // Code 1 is USER_CANCELED in Play Billing, so this purchase is neither credited nor
        // consumed.
        deliver(1, purchase("coins_100", "t-cancel"));
        deliver(0, purchase("coins_100", "t-100"));
        AppHost.until(() -> playStore.consumed.contains("t-100"));
        // The same purchase again: the server refuses it.
        deliver(0, purchase("coins_100", "t-100"));
        AppHost.settle();
        // Only one credit: 60 + 100 = 160. The refused repeat is not consumed a second time.
        assertEquals("160", store.coinsText.getText().toString());
        assertEquals(List.of("t-100"), playStore.consumed);
    }

    private RechargeActivity openStore() {
        RechargeActivity store = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        AppHost.until(() -> store.amountList.findViewHolderForAdapterPosition(0) != null);
        return store;
    }

    private static Purchase purchase(String productId, String token) throws JSONException {
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\"}", "signature");
    }

    /** What Play Billing tells the app when a purchase flow ends. */
    private static void deliver(int responseCode, Purchase purchase) {
        b_2 result = new b_2();
        result.a = responseCode;
        BillingManager.InstanceHolder.INSTANCE.purchaseUpdateListener.onPurchasesUpdated(result, Collections.singletonList(purchase));
    }

    /** The Play Store's billing service: owned purchases to list, consumed tokens recorded. */
    private static final class PlayStore implements zze {
        final List<String> owned = new ArrayList<>();
        /**
         * Synchronized, since the test polls it while billing records tokens.
         */
        final List<String> consumed = Collections.synchronizedList(new ArrayList<>());
        private final Binder binder = new Binder();

        PlayStore() {
            binder.attachInterface(this, "com.android.vending.billing.IInAppBillingService");
        }

        @Override public IBinder asBinder() { return binder; }

        @Override public int zza(int apiVersion, String packageName, String token) {
            consumed.add(token);
            return 0;
        }

        @Override public Bundle zze(int apiVersion, String packageName, String token, Bundle extras) {
            consumed.add(token);
            return new Bundle();
        }

        @Override public Bundle zzf(int apiVersion, String packageName, String type, String continuation, Bundle extras) {
            Bundle reply = new Bundle();
            // The purchase and signature lists stay the same length, one "signature" per owned
            // purchase.
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(owned.size(), "signature")));
            return reply;
        }

        @Override public Bundle zzg(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
            return null;
        }
    }
}
