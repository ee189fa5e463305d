package app.home;

import android.view.View;

import com.live.overseavideo.data.local.TypeBean;

import base.BasePresenter;

/**
 * Opens the first entry of a category row at episode 1; does nothing when the fragment has no
 * presenter.
 */
public final class FirstTypeClickListener implements View.OnClickListener{
    public final HomeFragment.TypeAdapter holder;
    public final TypeBean.TypeDetailBean detail;

    public FirstTypeClickListener(HomeFragment.TypeAdapter adapter, TypeBean.TypeDetailBean detail){
        this.holder = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if(holder.homeFragment.presenter != null){
            BasePresenter presenter = holder.homeFragment.presenter;
            ((HomePresenter)presenter).openDetail(holder.homeFragment.getActivity(), detail.id, 1, detail.name);
        }
    }
}
