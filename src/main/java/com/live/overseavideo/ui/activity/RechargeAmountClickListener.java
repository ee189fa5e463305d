/*
 * Starts the billing purchase flow for a tapped recharge amount, using its productId and the
 * adapter's activity, and logs a click event numbered from one.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import analytics.Analytics;
import com.live.overseavideo.BillingManager;
import com.live.overseavideo.data.local.AmountBean;

public final class RechargeAmountClickListener implements View.OnClickListener {

    public final RechargeActivity.RechargeAdapter adapter;
    public final AmountBean amount;
    public final int index;

    public RechargeAmountClickListener(RechargeActivity.RechargeAdapter adapter, AmountBean amount, int index) {
        this.adapter = adapter;
        this.amount = amount;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        BillingManager.InstanceHolder.INSTANCE.launchPurchaseFlow(amount.productId, adapter.activity);
        // For example, index 0 logs store_coin_click_1.
        Analytics.logEvent("store_coin_click_" + (index + 1), null);
    }
}
