package app.home;

import com.live.overseavideo.data.local.ForYouBean;
import com.live.overseavideo.data.net.ForYouDataBean;
import com.live.overseavideo.net.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the feed pages from the list response.
 */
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
                ForYouFragment fragment = (ForYouFragment) contentView;
                List<ForYouDataBean.ForYouBean> tmpList = bean.data;
                // An empty or missing list keeps the current adapter and data. A non-empty one
                // replaces both.
                if (tmpList != null && tmpList.size() > 0) {
                    fragment.forYouData = bean;
                    // Server items are copied into local beans, which the like and collect toggles
                    // change later.
                    List<ForYouBean> list = new ArrayList();
                    for (int i1 = 0; i1 < bean.data.size(); i1++) {
                        ForYouDataBean.ForYouBean item = bean.data.get(i1);
                        ForYouBean bean1 = new ForYouBean();
                        bean1.collection = item.collectNum;
                        bean1.like = item.assistNum;
                        bean1.name = item.name;
                        bean1.jj = item.intro;
                        bean1.isCollection = item.collectOrNot;
                        bean1.isLike = item.assistOrNot;
                        bean1.url = item.videoUrl;
                        bean1.id = item.id;
                        list.add(bean1);
                    }
                    fragment.viewPager.setAdapter(fragment.new VideoAdapter(list));
                }
            }
        }
    }
}
