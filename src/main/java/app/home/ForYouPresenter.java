/*
 * Presenter for the list fragment that only holds a host and a view, typed by two empty
 * interfaces.
 */
package app.home;

import base.BasePresenter;

public final class ForYouPresenter extends BasePresenter<MyListFragment> {
    public ForYouHost host;
    public ForYouView view;

    public ForYouPresenter(ForYouHost host, ForYouView view) {
        this.host = host;
        this.view = view;
    }

    public interface ForYouHost {
    }

    public interface ForYouView {
    }
}
