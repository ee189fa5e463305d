/*
 * Created by PartListClickListener with the part id it requested. The reply goes to the fragment
 * held as the presenter's pageView, and the loaded list is stored there as listData so
 * ForYouItemListener can reuse it after a recharge.
 */
package app.home;

import android.util.Log;

import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.CallBack;

import java.util.List;

import app.dialogs.EpisodeSelectDialog;
import utils.ToastUtils;

/**
 * Closes the loading dialog and opens episode selection for a part, or shows a network error.
 */
public final class PartListCallback implements CallBack {
     public final int partId;
     public final ContentPresenter owner;

     public PartListCallback(ContentPresenter owner, int id) {
         this.owner = owner;
         this.partId = id;
     }

     @Override
     public void onFail(String str) {
         if (owner.pageView != null) {
             ForYouFragment fragment = (ForYouFragment) owner.pageView;
             if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                 fragment.loadingDialog.cancel();
                 // Clearing the field lets PartListClickListener's check create a fresh loading
                 // dialog on the next tap.
                 fragment.loadingDialog = null;
             }
             ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.str_network_error));
         }
     }

     @Override
     public void onResponse(Object obj) {

         TotalListBean listBean = (TotalListBean) obj;
         if (listBean != null) {
             ContentPresenter.PageView pageView = owner.pageView;
             if (pageView != null) {
                 ForYouFragment fragment = (ForYouFragment)pageView;
                 if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                     fragment.loadingDialog.cancel();
                     fragment.loadingDialog = null;
                 }
                 // With a null response or no page view nothing happens and the loading dialog
                 // stays open. With a null or empty data list the dialog closes, but no selection
                 // opens and listData keeps its old value.
                 List<TotalListBean.TotalBean> list = listBean.data;
                 if (list != null) {
                     if (list.size() > 0) {
                         fragment.listData = listBean;
                         Log.e("xxx adNum",fragment.listData.data.get(0).adNum+"");
                         EpisodeSelectDialog.EpisodeSelectDialogBuilder episodeBuilder = new EpisodeSelectDialog.EpisodeSelectDialogBuilder(fragment.getActivity());
                         episodeBuilder.totalList = listBean;
                         // partId is passed as the listener's position, which
                         // EpisodeSelectListener forwards to PlayDetailActivity.start and tryPlay.
                         episodeBuilder.listener = new EpisodeSelectListener(fragment,listBean,partId);
                         EpisodeSelectDialog episodeDialog = new EpisodeSelectDialog(episodeBuilder);
                         episodeDialog.show();
                     }
                 }
             }
         }
     }
}
