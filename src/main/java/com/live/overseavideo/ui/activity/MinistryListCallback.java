/*
 * Receives the ministry list requested by MinistryListener taps and opens PlayDetailActivity from
 * the TypeActivity held as the presenter's listener, passing the list as page 1 with the row's
 * name and id; null replies and failures show nothing.
 */
package com.live.overseavideo.ui.activity;

import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.CallBack;

public final class MinistryListCallback implements CallBack {
    public final TypePresenter owner;
    public final int page;
    public final String name;
    public final int id;

    public MinistryListCallback(TypePresenter owner, String name, int id) {
        this.owner = owner;
        // Every instance reports page 1.
        this.page = 1;
        this.name = name;
        this.id = id;
    }

    @Override
    public final void onResponse(Object response) {
        var responseData = (TotalListBean) response;
        if (responseData != null) {
            if (owner.listener != null) {
                PlayDetailActivity.start((TypeActivity) owner.listener, responseData, page, name, id);
            }
        }
    }

    @Override
    public final void onFail(String message) {
    }

}
