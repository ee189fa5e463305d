/*
 * Presenter for TypeActivity that only keeps the TypeView it was given and sends no requests.
 */
package com.live.overseavideo.ui.activity;

import base.BasePresenter;

public final class TypePresenter extends BasePresenter<TypeActivity> {

    public interface TypeView {
    }

    public TypeView listener;

    public TypePresenter(TypeView listener) {
        this.listener = listener;
    }

}
