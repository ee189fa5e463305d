/*
 * Requests the top-up list for RechargeActivity with the stored bearer token and type as a query
 * parameter. RechargeResponseCallback receives the same type and uses it to decide how to show the
 * list.
 */
package com.live.overseavideo.ui.activity;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.RechargeDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import base.BasePresenter;

/**
 * 钱包充值界面的 Presenter
 */
public final class RechargePresenter extends BasePresenter<RechargeActivity> {

    /**
     * The callback casts this to RechargeActivity; while it is null, replies are discarded.
     */
    public RechargeView view;

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    public interface RechargeView {}

    public void loadRechargeList(final int type) {
        String token = DataCenter.getString("USER_TOKEN", "");
        ApiBuilder builder = new ApiBuilder("https://api.shortdrama.example/user/getTopUpList")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Params("type", "" + type);
        // type 0 fills the amount list; any other value opens a NewUserDialog built from the first
        // item.
        ApiClient.getInstance().doGet(builder, new RechargeResponseCallback(this, type), RechargeDataBean.class);
    }
}
