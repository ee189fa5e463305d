/*
 * Click handler for the featured offer that RechargeCallback fills in. It starts a purchase of the
 * offer's goods_id through the shared BillingManager, using the dialog's context as the Activity,
 * then logs a fixed analytics event.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;

import analytics.Analytics;

import com.live.overseavideo.BillingManager;
import com.live.overseavideo.data.net.RechargeDataBean;

/**
 * @Description: 点击支付
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final RechargeCallback parent;
    public final RechargeDataBean.RechargeBean bean;

    public PurchaseClickListener(RechargeCallback parent, RechargeDataBean.RechargeBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override public void onClick(View v) {
        BillingManager.InstanceHolder.INSTANCE.
            launchPurchaseFlow(bean.goods_id, (Activity) parent.dialog.context);
        Analytics.logEvent("play_coins_click_new", null);
    }
}
