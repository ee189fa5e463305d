/*
 * Carries the settings handed to SdkManager.init: the application, the product flag and a
 * callback. The Builder collects them through chained setters, and build copies them into a new
 * SdkConfig that has only getters.
 */
package com.sdk.common;

import android.app.Application;

import com.sdk.common.callback.MaxCallback;

/**
 * SdkConfig 建造者模式
 */
public class SdkConfig implements SdkMarker {
    private Application application;//application
    private boolean isProduct;//发布版本
    private MaxCallback maxCallback;//max事件回调

    /**
     * Copies the builder's current values, so changing the builder after build does not affect
     * this config.
     */
    private SdkConfig(Builder builder) {
        application = builder.application;
        isProduct = builder.isProduct;
        maxCallback = builder.maxCallback;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isProduct() {
        return isProduct;
    }

    public MaxCallback getMaxCallback() {
        return maxCallback;
    }

    public static class Builder implements SdkMarker {

        public Application application;
        public boolean isProduct;
        public MaxCallback maxCallback;

        /**
         * isProduct stays false when setProduct is never called, which makes SdkManager and
         * LogUtils print their logs.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }

        public Builder setApplication(Application app) {
            application = app;
            return this;
        }

        public Builder setProduct(boolean isproduct) {
            isProduct = isproduct;
            return this;
        }

        public Builder setMaxCallback(MaxCallback callback) {
            maxCallback = callback;
            return this;
        }
    }
}
