// Stand-in for Play Billing (not served): the billing client. It holds the state, flags and
// helpers that the app's BillingManager and billing tasks use; the app binds the Play Store's
// billing service itself. Without the Play Store nothing binds, so the client never becomes
// ready: a product query answers an error with an empty list and no purchase happens.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;

import app.billing.BroadcastResultTask;
import app.billing.NamedThreadFactory;
import app.billing.ProductDetailsListener;
import app.billing.TimeoutTask;
import billing.BillingLogger;
import billing.PurchaseBroadcastManager;
import billing.PurchaseUpdateListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class a_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the service. */
    public final String b = "stand-in";
    /** Handler on the main thread. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final PurchaseBroadcastManager d;
    public final Context e;
    public final BillingLogger f = new BillingLogger();
    /** The bound billing service, null while not connected. */
    public zze g;
    public d_2 h;
    /** What the bound service supports; none of it is set by the stand-in. */
    public boolean i, k, l, m, n, o, p, s;
    private ExecutorService executor;

    public a_2(Context context, PurchaseUpdateListener listener) {
        this.e = context.getApplicationContext();
        this.d = new PurchaseBroadcastManager(this.e, listener);
    }

    /** Whether the client is connected to the billing service. */
    public boolean a() {
        return a == 2 && g != null;
    }

    /**
     * Product details query: the stand-in serves no catalogue, so only a bound service (a test's)
     * can give details; without any it answers an error and an empty list.
     */
    public void b(c_2 params, ProductDetailsListener listener) {
        ArrayList<ProductDetails> details = new ArrayList<>();
        if (a()) {
            try {
                ArrayList<String> ids = new ArrayList<>();
                for (c_2.b_2 product : params.products) {
                    ids.add(product.productId);
                }
                Bundle skus = new Bundle();
                skus.putStringArrayList("ITEM_ID_LIST", ids);
                Bundle reply = g.zzl(17, e.getPackageName(), params.products.get(0).productType, skus, new Bundle());
                ArrayList<String> list = reply.getStringArrayList("DETAILS_LIST");
                for (int i = 0; list != null && i < list.size(); i++) {
                    details.add(new ProductDetails(list.get(i)));
                }
            } catch (Exception ex) {
                zzb.zzk("BillingClient", "Error querying product details!", ex);
            }
        }
        listener.onProductDetailsResponse(!details.isEmpty() ? e_2.g : a() ? e_2.b : e_2.h, details);
    }

    /** The handler that runs timeouts. */
    public Handler c() {
        return c;
    }

    /** Hands a purchase flow result with no purchases to the purchase listener, on the main thread. */
    public void d(b_2 result) {
        c.post(new BroadcastResultTask(this, result));
    }

    /** The result reported when a task could not be started. */
    public b_2 e() {
        return e_2.h;
    }

    /**
     * Runs the task on the billing threads and, after timeoutMillis, cancels it and runs onTimeout
     * if it is still running. Returns null when the task could not be started.
     */
    public Future g(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new NamedThreadFactory());
        }
        try {
            Future future = executor.submit(task);
            handler.postDelayed(new TimeoutTask(future, onTimeout), timeoutMillis);
            return future;
        } catch (Exception ex) {
            zzb.zzk("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }
}
