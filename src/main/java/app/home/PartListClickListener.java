/*
 * Handles a tap on a video's episode-list button: it requests the part's episode list by id with
 * the saved user token, records the part name as the fragment's source tag, shows a loading dialog
 * and logs an analytics event. PartListCallback later closes that dialog and opens episode
 * selection.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.local.ForYouBean;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;

import app.dialogs.MinistryListDialog;
import analytics.Analytics;

public final class PartListClickListener implements View.OnClickListener {
    public final ForYouFragment.VideoAdapter adapter;
    public final ForYouBean bean;

    public PartListClickListener(ForYouFragment.VideoAdapter adapter, ForYouBean item) {
        this.adapter = adapter;
        this.bean = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.owner.presenter != null) {
            ContentPresenter presenter = (ContentPresenter) adapter.owner.presenter;
            int id = bean.id;
            String token = DataCenter.getString("USER_TOKEN", "");
            ApiBuilder apiBuilder = new ApiBuilder("https://api.videoapp.example/business/getMinistryList")
                    .Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token)
                    .Params("id", "" + id);
            // The request is sent before the dialog is created; the callback cancels whatever
            // loading dialog is showing when the reply lands.
            ApiClient.getInstance().doGet(apiBuilder, new PartListCallback(presenter, id), TotalListBean.class);
                adapter.owner.sourceTag = bean.name;
                // A new loading dialog is made only when none is showing, so repeated taps do not
                // stack dialogs.
                if (adapter.owner.loadingDialog == null || !adapter.owner.loadingDialog.isShowing()) {
                    MinistryListDialog.MinistryListDialogBuilder builder = new MinistryListDialog.MinistryListDialogBuilder(adapter.owner.getActivity());
                    adapter.owner.loadingDialog = new MinistryListDialog(builder);
                    adapter.owner.loadingDialog.show();
                }
            Bundle bundle = new Bundle();
            bundle.putString("partId",String.valueOf(bean.id));
            Analytics.logEvent("foryou_list_click",bundle);
        }
    }
}
