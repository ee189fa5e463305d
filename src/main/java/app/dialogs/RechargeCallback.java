/*
 * Network callback for the top-up list request made in RechargeDialog.initView; it fills the
 * dialog's featured offer from the first entry of the response. Only a response with retCode 200
 * and a non-empty data list makes the content layout visible. The texts and the buy button's
 * PurchaseClickListener are set only when that first entry is non-null, and failures change
 * nothing.
 */
package app.dialogs;

import android.view.View;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.net.CallBack;

/**
 * @Description: 充值列表请求回调
 */
public final class RechargeCallback implements CallBack {
    public final RechargeDialog dialog;

    public RechargeCallback(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onResponse(Object o) {
        // The cast matches the RechargeDataBean.class passed with this callback to doGet.
        RechargeDataBean response = (RechargeDataBean) o;
        if(null != response && response.retCode == 200) {
            if (null != response.data && response.data.size() > 0) {
                dialog.contentLayout.setVisibility(View.VISIBLE);
                // Only index 0 is used and later entries are ignored; if it is null the section is
                // still shown but nothing in it is set here.
                RechargeDataBean.RechargeBean bean = response.data.get(0);
                if(null != bean) {
                    dialog.coinsTv.setText(dialog.context.getString(R.string.str_lock_dialog_current_coins, String.valueOf(bean.gold)));
                    dialog.bonusTv.setText(dialog.context.getString(R.string.str_recharge_bonus, String.valueOf(bean.give_gold)));
                    dialog.buyTv.setText(bean.price);
                    // Replaces the dialog itself as buyTv's listener; the dialog's onClick has no
                    // case for buyTv, so buy taps start a purchase only from this point.
                    dialog.buyTv.setOnClickListener(new PurchaseClickListener(this, bean));
                }
            }
        }
    }

    /**
     * A failed request leaves the dialog untouched.
     */
    @Override public void onFail(String msg) {
    }
}
