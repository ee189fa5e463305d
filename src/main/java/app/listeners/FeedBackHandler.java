/*
 * Presenter bound to the feedback screen; it adds nothing to BasePresenter.
 */
package app.listeners;

import com.live.overseavideo.ui.activity.FeedBackActivity;

import base.BasePresenter;

public final class FeedBackHandler extends BasePresenter<FeedBackActivity> {
}
