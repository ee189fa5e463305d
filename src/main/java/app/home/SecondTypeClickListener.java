/*
 * Opens the detail screen for the second entry of a home category row by calling the presenter's
 * openDetail with the entry's id and name and a fixed third argument of 1.
 */
package app.home;

import android.view.View;

import com.live.overseavideo.data.local.TypeBean;

public final class SecondTypeClickListener implements View.OnClickListener{
    public final HomeFragment.TypeAdapter adapter;
    public final TypeBean.TypeDetailBean detail;

    public SecondTypeClickListener(HomeFragment.TypeAdapter adapter, TypeBean.TypeDetailBean detail){
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the fragment has no presenter.
        if(adapter.homeFragment.presenter != null){
            ((HomePresenter) adapter.homeFragment.presenter).openDetail(adapter.homeFragment.getActivity(), detail.id, 1, detail.name);
        }
    }
}
