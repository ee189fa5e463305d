/*
 * Runs after the server confirms delivery of a purchase. On retCode 200 it stores the new gold and
 * FIRST_UP values, reports flag to the owner's ResultCallback, and then consumes the purchase
 * through the owner's billingClient. The consume work goes to client.g with a 30000 ms value and
 * an AcknowledgeFailureTask. When client.a() is false or g returns null, the failure is logged and
 * ConsumeListener is called at once with a result. That listener then drives the revenue report.
 */
package com.live.overseavideo;

import com.android.billingclient.api.Purchase;
import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.SendGoodsBean;
import com.live.overseavideo.net.CallBack;

import app.billing.AcknowledgeFailureTask;
import billing.BillingLogger;
import app.billing.ConsumeParams;
import app.billing.ConsumePurchaseTask;
import app.billing.LoggingEvents;

import java.util.List;

public final class PurchaseConsumeCallback implements CallBack {
    public final BillingManager owner;
    public final boolean flag;
    public final Purchase purchase;
    public final List skus;


    @Override
    public final void onResponse(Object obj) {
        SendGoodsBean b = (SendGoodsBean) obj;
        // A null bean or any code other than 200 stores nothing, fires no callback and leaves the
        // purchase unconsumed.
        if (b != null && b.retCode == 200) {
            DataCenter.putInt("USER_GOLD", b.data.gold);
            DataCenter.putInt("FIRST_UP", b.data.first_up);
            BillingManager.ResultCallback callback = owner.callback;
            if (callback != null) {
                // The result callback fires before consuming, so the caller learns of the delivery
                // even if consuming later fails.
                callback.onResult(flag);
            }
            BillingManager outer = owner;
            Purchase purch = purchase;
            String token = b.data.eventToken;
            // The first sku becomes the product queried for revenue, so skus must not be empty.
            String skuId = (String) skus.get(0);
            // consume the purchase so the product can be bought again
            String purchaseToken = purch.b();
            // A null token aborts with IllegalArgumentException, after the gold has been stored
            // and the callback has fired.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            ConsumeListener listener = new ConsumeListener(outer, purch, token, skuId);
            com.android.billingclient.api.a_2 client = outer.billingClient;
            if (client != null) {
                // In both failure branches the listener is called synchronously with the result,
                // so ConsumeListener handles the failure right away.
                if (!client.a()) {
                    BillingLogger logger = client.f;
                    com.android.billingclient.api.b_2 result = com.android.billingclient.api.e_2.h;
                    logger.logFailure(LoggingEvents.buildAnalyticsEvent(2, 4, result));
                    listener.onConsumeResponse(result);
                } else if (client.g(new ConsumePurchaseTask(client, params, listener), 30000L,
                        new AcknowledgeFailureTask(client, listener, params), client.c()) == null) {
                    com.android.billingclient.api.b_2 result = client.e();
                    client.f.logFailure(LoggingEvents.buildAnalyticsEvent(25, 4, result));
                    listener.onConsumeResponse(result);
                }
            }
        }
    }

    /**
     * A server failure is ignored: the purchase is neither consumed nor reported.
     */
    @Override
    public final void onFail(String s) {
    }

    public PurchaseConsumeCallback(BillingManager billingManager, boolean flag, Purchase purchase, List skus) {
        this.owner = billingManager;
        this.flag = flag;
        this.purchase = purchase;
        this.skus = skus;
    }
}
