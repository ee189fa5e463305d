/*
 * Handles the saved-list response for MyListFragment: on retCode 200 it either fills the grid with
 * a new MyListAdapter or shows the empty image. Each server row is copied into a RichTextBean,
 * with partId becoming id and allNumber becoming total; the adapter and MyListItemClickListener
 * read those fields later.
 */
package app.home;

import android.view.View;

import com.live.overseavideo.data.local.RichTextBean;
import com.live.overseavideo.data.net.MyListDataBean;
import com.live.overseavideo.net.CallBack;

import java.util.ArrayList;
import java.util.List;

public final class MyListCallback implements CallBack {
    public final ForYouPresenter presenter;

    public MyListCallback(ForYouPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o) {
        MyListDataBean bean = (MyListDataBean) o;
        // Other codes and a missing host leave the screen as it was; the host is cast to
        // MyListFragment, so that fragment must be the presenter's host.
        if (bean.retCode == 200 && this.presenter.host != null) {
            MyListFragment fragment = (MyListFragment) this.presenter.host;
            try {
                if (bean.data != null && bean.data.size() != 0) {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.emptyImage.setVisibility(View.GONE);
                    List rows = new ArrayList();

                    for (int i = 0; i < bean.data.size(); ++i) {
                        RichTextBean row = new RichTextBean();
                        MyListDataBean.MyListBean currentItem = bean.data.get(i);
                        row.name = currentItem.name;
                        row.img = currentItem.images;
                        row.id = currentItem.partId;
                        row.number = currentItem.number;
                        row.total = currentItem.allNumber;
                        rows.add(row);
                    }

                    MyListFragment.MyListAdapter adapter = fragment.new MyListAdapter(rows);
                    fragment.recyclerView.setAdapter(adapter);
                } else {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
