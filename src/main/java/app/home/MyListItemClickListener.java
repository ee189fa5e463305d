/*
 * Handles a tap on a saved-series cover by requesting that series' episode list, with the row's id
 * sent as the id parameter. The row's id, number and name go along to PlayDetailCallback, which
 * receives the TotalListBean response through the fragment's ForYouPresenter. Every tap sends a
 * new request.
 */
package app.home;

import android.view.View;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.local.RichTextBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

public final class MyListItemClickListener implements View.OnClickListener {
    public final MyListFragment.MyListAdapter adapter;
    public final RichTextBean bean;

    @Override
    public final void onClick(View view) {
        MyListFragment fragment = this.adapter.fragment;
        // With no presenter the tap does nothing.
        if (fragment.presenter != null) {
            ForYouPresenter forYouPresenter = (ForYouPresenter) fragment.presenter;
            fragment.getActivity();
            int id = this.bean.id;
            int number = this.bean.number;
            String name = this.bean.name;
            String token = DataCenter.getString("USER_TOKEN", "");
            ApiBuilder builder = new ApiBuilder("https://api.videoapp.example/business/getMinistryList").Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token).Params("id", "" + id);
            ApiClient apiClient = ApiClient.getInstance();
            PlayDetailCallback callback = new PlayDetailCallback(forYouPresenter, id, number, name);

            apiClient.doGet(builder, callback, TotalListBean.class);
        }
    }

    public MyListItemClickListener(MyListFragment.MyListAdapter adapter, RichTextBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
}
