/*
 * Starts a ministry-list fetch when a RichTextAdapter row is tapped: it builds an authorized GET
 * carrying the row's id and passes the TotalListBean reply to MinistryListCallback, which opens
 * PlayDetailActivity with the row's name and id.
 */
package com.live.overseavideo.ui.activity;

import android.view.View;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.local.RichTextBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

public final class MinistryClickListener implements View.OnClickListener {
    public final TypeActivity.RichTextAdapter owner;
    public final RichTextBean item;

    public MinistryClickListener(TypeActivity.RichTextAdapter owner, RichTextBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // With no presenter attached the tap does nothing; the cast assumes the presenter is a
        // TypePresenter.
        if (owner.activity.presenter != null) {
            TypePresenter presenter = (TypePresenter) owner.activity.presenter;
            // The token is read on every tap, so a later login applies without rebuilding the
            // listener.
            String token = DataCenter.getString("USER_TOKEN", "");
            ApiBuilder builder = new ApiBuilder("https://api.example/business/getMinistryList")
                    .Headers("Content-Type", "application/json")
                    .Headers("Authorization", "Bearer " + token)
                    .Params("id", item.id + "");
            ApiClient.getInstance().doGet(builder, new MinistryListCallback(presenter, item.name, item.id), TotalListBean.class);
        }
    }
}
