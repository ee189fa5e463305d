/*
 * Click handler for one row of the recharge dialog's amount grid. It starts a purchase of that
 * row's productId through the shared BillingManager, using the owning dialog's context as the
 * Activity, then logs an analytics event tagged with the row position.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;

import analytics.Analytics;

import com.live.overseavideo.BillingManager;
import com.live.overseavideo.data.local.AmountBean;

/**
 * @Description: 点击支付
 */
public final class AmountClickListener implements View.OnClickListener {
    public final RechargeDialog.AmountAdapter adapter;
    public final AmountBean amount;
    public final int position;

    public AmountClickListener(RechargeDialog.AmountAdapter adapter, AmountBean amount, int position) {
        this.adapter = adapter;
        this.amount = amount;
        this.position = position;
    }

    @Override public void onClick(View v) {
        // The dialog's context is cast to Activity, so the dialog must have been built with an
        // Activity context or this throws ClassCastException.
        BillingManager.InstanceHolder.INSTANCE.
        launchPurchaseFlow(amount.productId, (Activity) adapter.getDialog().context);
        // The position only suffixes the event name: the row at position 2 logs
        // play_coins_click_2, once launchPurchaseFlow has returned.
        Analytics.logEvent("play_coins_click_" + position, null);
    }
}
