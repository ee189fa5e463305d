/*
 * Converts the home reply into category rows for the fragment. Each server category becomes a
 * TypeBean that holds its name and a list of entries with image, name and id. The result goes into
 * fragment.typeList, the same list object the TypeAdapter holds, and the adapter is then attached
 * to the type recycler. Failed requests are ignored.
 */
package app.home;

import com.live.overseavideo.data.local.TypeBean;
import com.live.overseavideo.data.net.HomeDataBean;
import com.live.overseavideo.data.net.HomeDetailBean;
import com.live.overseavideo.net.CallBack;

import java.util.ArrayList;

public final class HomeDataCallback implements CallBack {
    public final HomePresenter presenter;

    public HomeDataCallback(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onFail(String errorMsg) {}

    @Override
    public void onResponse(Object response) {
        HomeDataBean bean = (HomeDataBean)response;
        // Only a 200 reply with a live home view is used.
        if(bean.retCode == 200 && presenter.homeView != null){
            HomeFragment fragment = (HomeFragment) presenter.homeView;
            try {
                // An empty or missing category list keeps the rows shown before, whereas the
                // history callback hides its section in that case.
                if(bean.data != null && bean.data.size() != 0){
                    // Cleared in place rather than replaced, because an existing TypeAdapter keeps
                    // a reference to this same list.
                    fragment.typeList.clear();
                    for(int i = 0; i < bean.data.size(); i ++){
                        TypeBean typeBean = new TypeBean();
                        HomeDataBean.HomeBean homeBean = bean.data.get(i);
                        typeBean.typeName = homeBean.type;
                        ArrayList<TypeBean.TypeDetailBean> details = new ArrayList<>();
                        // Every entry is copied, even though the row binding shows only the first
                        // three. A null entry list throws here; the exception is caught below and
                        // typeList is left partly refilled.
                        for(int j = 0; j < homeBean.list.size();j ++){
                            HomeDetailBean detail = homeBean.list.get(j);
                            TypeBean.TypeDetailBean detailBean = new TypeBean.TypeDetailBean();
                            detailBean.img = detail.images;
                            detailBean.name = detail.name;
                            detailBean.id = detail.id;
                            details.add(detailBean);
                        }
                        typeBean.typeDetails = details;
                        fragment.typeList.add(typeBean);
                    }

                    // Created once and reused on later loads.
                    if(fragment.typeAdapter == null){
                        fragment.typeAdapter = fragment.new TypeAdapter(fragment.typeList);
                    }
                    fragment.typeRecycler.setAdapter(fragment.typeAdapter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
