package com.live.overseavideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;
import com.ee.sdk.XStoneApplication;
import com.ee.xs.database.DataCenter;
import com.google.android.gms.internal.play_billing.zze;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.overseavideo.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TelemetryTest extends AppHost {
    /**
     * XStoneApplication starts once per JVM, on the first test's application: start it again on
     * this one as a new process would, with no attribution yet and the tracker's retries from zero.
     */
    private static void newProcess() {
        // The tracker lives for the whole JVM, so an earlier test's pending retry would otherwise
        // run on this looper and use up the count.
        AdjustTracker tracker = AdjustTracker.InstanceHolder.INSTANCE;
        tracker.handler.removeCallbacks(tracker.retryTask);
        tracker.retryCount = 0;
        // Clears any attribution that an earlier test set.
        Adjust.setAttribution(null);
        XStoneApplication.mXsBusiApp = null;
        XStoneApplication.init(RuntimeEnvironment.getApplication());
    }

    private static List<String> analyticsSince(int mark) {
        List<String> names = new ArrayList<>();
        // This list grows across the whole JVM, so callers take a mark first and read only what
        // follows it.
        List<Pair<String, Bundle>> all = FirebaseAnalytics.getInstance(null).events;
        for (int i = mark; i < all.size(); i++) {
            names.add(all.get(i).first);
        }
        return names;
    }

    private long count(String event) {
        // Events are recorded as "[action=name,...]"; matching is by prefix.
        return backend.events().stream().filter(e -> e.startsWith("[action=" + event)).count();
    }

    private static AdjustAttribution attribution(String network, String adid, String campaign) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        attribution.adid = adid;
        attribution.campaign = campaign;
        return attribution;
    }

    @Test
    public void appOpensGoToAnalyticsAndTheSdkEventsServerFirstOpenOnce() {
        newProcess();
        // The mark is taken before the launch, so both opens are counted.
        int mark = FirebaseAnalytics.getInstance(null).events.size();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity first = AppHost.start(launch);
        AppHost.awaitStarted(first);
        AppHost.until(() -> count("LOGIN_CREATE") == 1);
        SplashActivity second = AppHost.start(launch);
        AppHost.awaitStarted(second);
        // Each splash reports splash_open_1 once, so this waits for the second splash.
        AppHost.until(() -> count("splash_open_1") == 2);
        // Gives a late second LOGIN_CREATE time to arrive before the count is checked.
        AppHost.settle();

        // first_open comes only on the first launch; app_open comes on every launch.
        assertEquals(List.of("inshort_first_open", "inshort_app_open", "inshort_app_open"), analyticsSince(mark));
        assertEquals(1, count("LOGIN_CREATE"));
    }

    @Test
    public void adjustAttributionIsStoredAndReportedOnce() {
        // An attribution with no network is neither stored nor reported.
        Adjust.setAttribution(attribution(null, null, null));
        Adjust.setAttribution(attribution("Facebook Installs", "adid-1", "spring"));
        AppHost.until(() -> count("adjust_attr_end") == 1);
        // A later attribution changes nothing: the first one stays stored and no second event is
        // sent.
        Adjust.setAttribution(attribution("Google Ads", "adid-2", "summer"));
        AppHost.settle();

        assertEquals("Facebook Installs", DataCenter.getString("ADJUST_NETWORK", ""));
        assertEquals("adid-1", DataCenter.getString("ADJUST_ID", ""));
        assertEquals("spring", DataCenter.getString("ADJUST_CAMPAIGN_NAME", ""));
        assertEquals(1, count("adjust_attr_end"));
        String event = backend.events().stream().filter(e -> e.startsWith("[action=adjust_attr_end")).findFirst().get();
        // The event carries the network, a numeric time and the adid; the campaign is stored but
        // not sent.
        assertTrue(event, event.matches("\\[action=adjust_attr_end,channel_attr=Facebook Installs,attr_time=\\d+,adId=adid-1]"));
    }

    @Test
    public void trackerAsksAdjustEveryFiveSecondsTenTimesAtMost() {
        // Adjust calls back before it knows the network, and learns it only after ten polls.
        AdjustAttribution late = attribution(null, null, null);
        // newProcess resets the count, so each half gets all ten polls.
        newProcess();
        Adjust.setAttribution(late);
        // 51 s covers the ten polls at 5, 10, ... 50 s; after the tenth no poll follows, so a
        // network that turns up at 51 s is never read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        late.network = "Unity Ads";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("", DataCenter.getString("ADJUST_NETWORK", ""));

        // The same, learnt before the first poll at 5 s.
        late = attribution(null, null, null);
        newProcess();
        Adjust.setAttribution(late);
        late.network = "Unity Ads";
        // At 4.9 s the network is known, but nothing has polled yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals("", DataCenter.getString("ADJUST_NETWORK", ""));
        // At 5.0 s the first poll stores it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Unity Ads", DataCenter.getString("ADJUST_NETWORK", ""));
        // It is also reported exactly once.
        AppHost.until(() -> count("adjust_attr_end") == 1);
    }

    /** A Play Store that knows one product and consumes what it is asked to. */
    private static final class PlayStore extends Binder implements zze {
        PlayStore() {
            // With the interface attached, queryLocalInterface returns this object, so calls reach
            // it directly without parcels.
            attachInterface(this, "com.android.vending.billing.IInAppBillingService");
            AppHost.installPlayStore(this);
        }
        @Override public android.os.IBinder asBinder() { return this; }
        @Override public int zza(int version, String pkg, String token) { return 0; }
        @Override public Bundle zze(int version, String pkg, String token, Bundle extra) { return new Bundle(); }
        @Override public Bundle zzf(int version, String pkg, String type, String next, Bundle extra) { return new Bundle(); }
        @Override public Bundle zzg(int version, String pkg, String sku, String type, String payload, Bundle extra) { return new Bundle(); }
        /**
         * Every query gets the same one-product list, whatever it asks for.
         */
        @Override public Bundle zzl(int version, String pkg, String type, Bundle skus, Bundle extra) {
            Bundle reply = new Bundle();
            // 4990000 micros is 4.99, the revenue the purchase test expects.
            reply.putStringArrayList("DETAILS_LIST", new ArrayList<>(List.of("{\"productId\":\"coins_500\",\"type\":\"inapp\","
                    + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"EUR\"}}")));
            return reply;
        }
    }

    @Test
    public void aPurchaseReportsItsPriceToAdjustUnderTheServersEventToken() throws Exception {
        new PlayStore();
        // A client left over from an earlier test belongs to that test's application; with null,
        // RechargeActivity builds one that binds to this PlayStore.
        BillingManager.InstanceHolder.INSTANCE.billingClient = null;
        SplashActivity splash = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppHost.awaitStarted(splash);
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        AppHost.until(() -> BillingManager.InstanceHolder.INSTANCE.billingClient.a());
        // Adjust's tracked events grow across tests, so only events after this mark count.
        int tracked = Adjust.trackedEvents.size();

        // The purchase names only the product and token; the price comes from the product details.
        Purchase purchase = new Purchase("{\"productId\":\"coins_500\",\"purchaseToken\":\"t-500\"}", "signature");
        BillingManager.InstanceHolder.INSTANCE.purchaseUpdateListener.onPurchasesUpdated(e_2.g, Collections.singletonList(purchase));
        AppHost.until(() -> Adjust.trackedEvents.size() > tracked);
        AdjustEvent event = Adjust.trackedEvents.get(tracked);
        assertEquals("c500ev", event.eventToken);
        // 4990000 micros / 1,000,000 = 4.99.
        assertEquals(4.99, event.revenue, 1e-9);
        assertEquals("EUR", event.currency);
    }
}
