/*
 * Handles the recharge-options reply for the For You screen. A non-empty list opens a
 * RechargeDialog, any other reply shows the server's message, and a network failure shows a
 * generic error. The price and number given at construction go to both the dialog and its
 * ForYouItemListener.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.net.CallBack;

import app.dialogs.RechargeDialog;
import utils.ToastUtils;

public final class RechargeCallback implements CallBack {
    public final ContentPresenter presenter;
    public final String price;
    public final int number;

    public RechargeCallback(ContentPresenter presenter, String price, int number){
        this.presenter = presenter;
        this.price = price;
        this.number = number;
    }

    @Override
    public void onFail(String errorMsg) {
        // With no recharge view there is no activity to show a toast on, so the failure is dropped
        // silently.
        if (presenter.rechargeView != null) {
            FragmentActivity activity = ((ForYouFragment) presenter.rechargeView).getActivity();
            ToastUtils.showToast(activity, activity.getString(R.string.str_network_error));
        }
    }

    @Override
    public void onResponse(Object response) {
        RechargeDataBean rechargeDataBean = (RechargeDataBean)response;
        // A null reply or a cleared view ends handling here, without any message.
        if(rechargeDataBean == null || presenter.rechargeView == null){
            return;
        }
        ForYouFragment forYouFragment = (ForYouFragment) presenter.rechargeView;
        FragmentActivity activity = forYouFragment.getActivity();

        // All three conditions must hold; for example, code 200 with an empty list falls through
        // to the message toast.
        if(rechargeDataBean.retCode == 200
            && rechargeDataBean.data != null
            && rechargeDataBean.data.size() > 0 ){

            RechargeDialog.Builder builder = new RechargeDialog.Builder(activity);
            builder.rechargeList = rechargeDataBean.data;
            builder.source = price;
            builder.index = number;
            // The listener gets the same price and episode number as the dialog, so a later pick
            // refers to the same item.
            builder.listener = new ForYouItemListener(forYouFragment, price, number);
            new RechargeDialog(builder).show();
        }else{
            ToastUtils.showToast(activity, rechargeDataBean.message);
        }
    }
}
