package app.home;

import androidx.fragment.app.Fragment;

import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.CallBack;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

import java.util.List;

/**
 * Opens the play detail screen once a total list for a part has arrived. It keeps the request's
 * part id, episode number and source tag so the response can be routed to the activity.
 */
public final class PlayDetailCallback implements CallBack {
    public final ForYouPresenter presenter;
    public final int partId;
    public final int number;
    public final String sourceTag;

    public PlayDetailCallback(ForYouPresenter presenter, int partId, int number, String sourceTag) {
        this.presenter = presenter;
        this.partId = partId;
        this.number = number;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onFail(String str) {}

    @Override
    public void onResponse(Object obj) {
        TotalListBean listBean = (TotalListBean) obj;
        if (listBean != null) {
            ForYouPresenter.ForYouView forYouView = presenter.view;
            if (forYouView != null) {
                // The view is cast to MyListFragment, so any other ForYouView implementation would
                // throw ClassCastException here.
                MyListFragment fragment = (MyListFragment) forYouView;
                // Only a 200 retCode with a non-empty data list starts the detail activity. Every
                // other response, and onFail, is dropped without any feedback to the user.
                if (listBean.retCode == 200) {
                    List<TotalListBean.TotalBean> data = listBean.data;
                    if (data != null && data.size() > 0) {
                        // The episode number is passed in the episode slot and the part id goes
                        // last, which matches the order PlayDetailActivity.start takes here.
                        PlayDetailActivity.start(fragment.getActivity(), listBean, number, sourceTag, partId);
                    }
                }
            }
        }
    }
}
