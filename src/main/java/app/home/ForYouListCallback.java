/*
 * Receives the For You feed response and, when the code is 200 and the feed has items, stores the
 * raw response on the fragment, converts each item into a local ForYouBean and installs a new
 * VideoAdapter over that list in the fragment's pager.
 */
package app.home;

import com.live.overseavideo.data.local.ForYouBean;
import com.live.overseavideo.data.net.ForYouDataBean;
import com.live.overseavideo.net.CallBack;

import java.util.ArrayList;
import java.util.List;

public final class ForYouListCallback implements CallBack {
    public final ContentPresenter owner;

    public ForYouListCallback(ContentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String str) {}

    @Override
    public void onResponse(Object obj) {
        ForYouDataBean bean = (ForYouDataBean) obj;
        if (bean.retCode == 200) {
            ContentPresenter.ContentView contentView = owner.view;
            if (contentView != null) {
                // The presenter's view is cast to ForYouFragment, so this callback only works with
                // that fragment as the view.
                ForYouFragment fragment = (ForYouFragment) contentView;
                List<ForYouDataBean.ForYouBean> tmpList = bean.data;
                if (tmpList != null && tmpList.size() > 0) {
                    // The raw response is kept because ForYouItemListener reads the current item's
                    // id from forYouData.data.
                    fragment.forYouData = bean;
                    List<ForYouBean> list = new ArrayList();
                    for (int i = 0; i < bean.data.size(); i++) {
                        ForYouDataBean.ForYouBean item = bean.data.get(i);
                        ForYouBean forYouBean = new ForYouBean();
                        forYouBean.collection = item.collectNum;
                        forYouBean.like = item.assistNum;
                        forYouBean.name = item.name;
                        forYouBean.jj = item.intro;
                        forYouBean.isCollection = item.collectOrNot;
                        forYouBean.isLike = item.assistOrNot;
                        forYouBean.url = item.videoUrl;
                        forYouBean.id = item.id;
                        list.add(forYouBean);
                    }
                    // A fresh adapter replaces any previous one, so each successful load rebuilds
                    // the pager's pages.
                    fragment.viewPager.setAdapter(fragment.new VideoAdapter(list));
                }
            }
        }
    }
}
