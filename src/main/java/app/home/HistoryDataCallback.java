/*
 * Turns the watch-history reply into the home screen's recent row. It refills the fragment's
 * shared recentList, which RecentAdapter reads by position, and then attaches that adapter to the
 * recent recycler. Failed requests are ignored.
 */
package app.home;

import android.view.View;

import com.live.overseavideo.data.local.RecentBean;
import com.live.overseavideo.data.net.HistoryDataBean;
import com.live.overseavideo.net.CallBack;

public final class HistoryDataCallback implements CallBack {
    public final HomePresenter presenter;

    public HistoryDataCallback(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFail(String errorMsg) {}

    @Override
    public void onResponse(Object response) {
        HistoryDataBean bean = (HistoryDataBean)response;
        // A code other than 200, or a presenter with no history view, leaves the screen unchanged.
        if(bean.retCode == 200 && presenter.historyView != null){
            HomeFragment fragment = (HomeFragment) presenter.historyView;
            try {
                // An empty or missing list hides both the section layout and the recycler, and
                // leaves the old list contents in place.
                if(bean.data == null || bean.data.size() == 0){
                    fragment.recentLayout.setVisibility(View.GONE);
                    fragment.recentRecycler.setVisibility(View.GONE);
                    return;
                }

                fragment.recentLayout.setVisibility(View.VISIBLE);
                fragment.recentRecycler.setVisibility(View.VISIBLE);

                // Cleared first so that a repeat load replaces the entries instead of appending to
                // them.
                fragment.recentList.clear();
                for(int i = 0; i < bean.data.size(); i ++){
                    RecentBean recent = new RecentBean();
                    HistoryDataBean.HistroyBean data = bean.data.get(i);
                    recent.current = data.number;
                    recent.total = data.allNumber;
                    recent.img = data.images;
                    recent.name = data.name;
                    recent.id = data.partId;
                    fragment.recentList.add(recent);
                }

                // A single adapter is kept and reused; it reads recentList directly, so it sees
                // the new entries.
                if(fragment.recentAdapter == null){
                    fragment.recentAdapter = fragment.new RecentAdapter();
                }
                fragment.recentRecycler.setAdapter(fragment.recentAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
