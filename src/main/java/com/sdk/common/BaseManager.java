/*
 * Defines what every module manager loaded by SdkManager implements: initialization, then pause
 * and resume handling.
 */
package com.sdk.common;

public abstract class BaseManager implements SdkMarker {

    public BaseManager() {
    }

    public abstract void init();

    public abstract void onPause();

    //onPause和onResume在SdkManager中被调用
    public abstract void onResume();
}
