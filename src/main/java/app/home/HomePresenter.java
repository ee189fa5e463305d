package app.home;

import android.app.Activity;

import com.ee.xs.database.DataCenter;
import com.live.overseavideo.data.net.TotalListBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.net.CallBack;
import com.live.overseavideo.ui.activity.PlayDetailActivity;

import base.BasePresenter;

/**
 * Keeps the views the home reply callbacks write back to, and opens a series at an episode.
 */
public final class HomePresenter extends BasePresenter<HomeFragment> {
    /**
     * Both fields are public and may be set to null. openDetail reads homeView when the reply
     * arrives, not when the request is made.
     */
    public HomeView homeView;
    public HistoryView historyView;

    public HomePresenter(HomeView homeView, HistoryView historyView, RecentView recentView) {
        this.homeView = homeView;
        this.historyView = historyView;
    }

    /**
     * Fetches the series' episode list and opens the detail screen at the given episode number.
     */
    public void openDetail(final Activity activity, final int id, final int number, final String name) {
        // Falls back to an empty token when none is stored; the request still goes out.
        String token = DataCenter.getString("USER_TOKEN", "");
        ApiBuilder builder = new ApiBuilder("https://api.videoapp.example/business/getMinistryList")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer " + token)
                .Params("id", "" + id);
        ApiClient.getInstance().doGet(builder, new CallBack() {
            @Override
            public void onResponse(Object obj) {
                // This cast relies on the client parsing the reply as TotalListBean, as the last
                // argument of doGet asks.
                TotalListBean bean = (TotalListBean) obj;
                // Opens only on retCode 200 with at least one group, as the other screens do.
                if (bean != null && homeView != null && bean.retCode == 200 && bean.data != null && bean.data.size() > 0) {
                    // homeView is only checked here, never used. A null homeView stops the screen
                    // from opening.
                    PlayDetailActivity.start(activity, bean, number, name, id);
                }
            }

            // Failures are dropped, so the detail screen just doesn't open.
            @Override
            public void onFail(String msg) {
            }
        }, TotalListBean.class);
    }

    public interface HomeView {}

    public interface HistoryView {}

    public interface RecentView {}
}
