/*
 * Receives a no-argument signal once initialization has finished.
 */
package com.sdk.common.callback;

import com.sdk.common.SdkMarker;

public interface MaxCallback extends SdkMarker {
    void onInited();
}
