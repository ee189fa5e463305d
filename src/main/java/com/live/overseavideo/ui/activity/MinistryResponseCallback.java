/*
 * Opens PlayDetailActivity from MainActivity with a fetched list, starting at number 1 and passing
 * on the requested id and partName.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.CallBack;

public final class MinistryResponseCallback implements CallBack {

    public final MinistryPresenter presenter;
    public final int playId;
    public final int number;
    public final String partName;

    public MinistryResponseCallback(MinistryPresenter presenter, int playId, String partName) {
        this.presenter = presenter;
        this.playId = playId;
        // Fixed at 1, so this path always opens PlayDetailActivity at number 1.
        this.number = 1;
        this.partName = partName;
    }

    @Override
    public void onResponse(Object obj) {
        TotalListBean bean = (TotalListBean) obj;
        if (bean == null) {
            return;
        }
        if (presenter.view != null) {
            MainActivity activity = (MainActivity) presenter.view;
            // A non-200 reply or an empty list opens nothing and shows no message.
            if (bean.retCode == 200 && bean.data != null && bean.data.size() > 0) {
                PlayDetailActivity.start(activity, bean, number, partName, playId);
            }
        }
    }

    @Override
    public void onFail(String error) {

    }
}
