/*
 * Opens PlayDetailActivity from the history screen with a fetched list, using the number, partName
 * and playId the callback was built with.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.CallBack;

public final class PlayDetailResponseCallback implements CallBack {

    public final HistoryPresenter presenter;
    public final String partName;
    public final int number;
    public final int playId;

    public PlayDetailResponseCallback(HistoryPresenter presenter, int number, String partName, int playId) {
        this.presenter = presenter;
        this.playId = playId;
        this.partName = partName;
        this.number = number;
    }

    @Override
    public void onResponse(Object obj) {
        TotalListBean bean = (TotalListBean) obj;
        if (bean == null) {
            return;
        }
        // playHost is cast to HistoryActivity; unlike MinistryResponseCallback, this reply opens
        // the screen without checking retCode or list size.
        if (presenter.playHost != null) {
            PlayDetailActivity.start((HistoryActivity) presenter.playHost, bean, number, partName, playId);
        }
    }

    @Override
    public void onFail(String error) {

    }
}
