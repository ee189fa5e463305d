/*
 * Opens the detail screen for a recently watched series by passing its id, stored current value
 * and name to the presenter's openDetail.
 */
package app.home;

import android.view.View;

import com.live.overseavideo.data.local.RecentBean;

public final class RecentClickListener implements View.OnClickListener {

    public final HomeFragment.RecentAdapter adapter;
    public final RecentBean recent;

    public RecentClickListener(HomeFragment.RecentAdapter adapter, RecentBean recent){
        this.adapter = adapter;
        this.recent = recent;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the fragment has no presenter.
        if(adapter.homeFragment.presenter != null){
            ((HomePresenter) adapter.homeFragment.presenter).openDetail(adapter.homeFragment.getActivity(), recent.id, recent.current, recent.name);
        }
    }
}
