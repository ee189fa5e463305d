package app.home;

import android.view.View;

import com.live.overseavideo.data.local.RecentBean;

import base.BasePresenter;

/**
 * Opens the detail screen for a recent item at the episode it was watched up to.
 */
public final class RecentClickListener implements View.OnClickListener {

    public final HomeFragment.RecentAdapter holder;
    public final RecentBean recent;

    public RecentClickListener(HomeFragment.RecentAdapter holder, RecentBean recent){
        this.holder = holder;
        this.recent = recent;
    }

    @Override
    public void onClick(View v) {
        // A click after the presenter is gone does nothing.
        if(holder.homeFragment.presenter != null){
            BasePresenter presenter = holder.homeFragment.presenter;
            ((HomePresenter)presenter).openDetail(holder.homeFragment.getActivity(), recent.id, recent.current, recent.name);
        }
    }
}
