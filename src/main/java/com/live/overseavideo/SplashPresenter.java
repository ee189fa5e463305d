/*
 * Presenter for SplashActivity; it supplies only the tag used when logging the config fetch.
 */
package com.live.overseavideo;

import base.BasePresenter;

public final class SplashPresenter extends BasePresenter<SplashActivity> {
    public final String tag = SplashPresenter.class.getSimpleName();

}
