/*
 * Requests a list by id on behalf of MainActivity and hands the reply to MinistryResponseCallback,
 * which opens PlayDetailActivity when the list has items.
 */
package com.live.overseavideo.ui.activity;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import base.BasePresenter;

public final class MinistryPresenter extends BasePresenter<MainActivity> {

    /**
     * MinistryResponseCallback casts this to MainActivity, so it must be that activity or null.
     */
    public MinistryView view;

    public MinistryPresenter(MinistryView view) {
        this.view = view;
    }

    public interface MinistryView {}

    /**
     * Requests the list for a given id; the id also becomes the callback's playId.
     */
    public void loadMinistry(int id, String partName) {
        String token = DataCenter.getString("USER_TOKEN","");
        ApiBuilder builder = new ApiBuilder("https://api.shortdrama.example/business/getMinistryList")
                .Headers("Content-Type","application/json")
                .Headers("Authorization","Bearer " + token)
                .Params("id",""+id);
        // partName is not sent to the server; it travels in the callback so it can be passed on to
        // PlayDetailActivity.start.
        ApiClient.getInstance().doGet(builder, new MinistryResponseCallback(this,id, partName),TotalListBean.class);
    }
}
