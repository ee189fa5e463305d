/*
 * Prints error-level messages under the tag Moli only while SdkManager reports a non-product
 * build; the nested holder creates the single shared instance on first use.
 */
package com.sdk.common;

import android.util.Log;

public class LogUtils implements SdkMarker {
    private static final String LOG_TAG = "Moli";

    public void e(String msg) {
        if(!SdkManager.getInstance().isProduct()) {
            Log.e(LOG_TAG, msg);
        }
    }

    public static LogUtils getInstance() {
        return LogUtilsHolder.instance;
    }

    /**
     * 单一实例（Initialization on Demand Holder）
     */
    public static final class LogUtilsHolder {
        public static LogUtils instance = new LogUtils();
    }
}
