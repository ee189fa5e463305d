/*
 * Handles a recharge-list reply on the play-detail screen. With retCode 200 and at least one item,
 * it opens a RechargeDialog preset with the list, requiredCoins and position; otherwise it shows
 * the server message as a toast.
 */
package com.live.overseavideo.ui.activity;

import app.dialogs.RechargeDialog;
import app.listeners.PlayDetailCallback;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.net.CallBack;
import utils.ToastUtils;

public final class RechargeListCallback implements CallBack {

    public final PlayDetailPresenter presenter;
    public final int position;
    public final String requiredCoins;

    public RechargeListCallback(PlayDetailPresenter presenter, String requiredCoins, int position) {
        this.presenter = presenter;
        this.position = position;
        this.requiredCoins = requiredCoins;
    }

    @Override
    public void onResponse(Object obj) {
        RechargeDataBean bean = (RechargeDataBean) obj;
        if (bean == null) {
            return;
        }
        // view is cast to PlayDetailActivity below, so it must be that activity; a null view drops
        // the reply silently.
        if (presenter.view == null) {
            return;
        }
        PlayDetailActivity activity = (PlayDetailActivity) presenter.view;
        if(bean.retCode == 200&&bean.data!=null&&bean.data.size()>0){
            RechargeDialog.Builder builder = new RechargeDialog.Builder(activity);
            builder.rechargeList = bean.data;
            builder.source = requiredCoins;
            builder.index = position;
            // The result goes back to this activity with the same requiredCoins and position.
            builder.listener = new PlayDetailCallback(activity, requiredCoins, position);
            new RechargeDialog(builder).show();
            return;
        }
        // Reached both for a non-200 code and for an empty or null list.
        ToastUtils.showToast(activity, bean.message);
    }

    @Override
    public void onFail(String error) {

    }
}
