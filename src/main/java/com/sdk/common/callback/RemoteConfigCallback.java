/*
 * Receives FirebaseManager.loadConfig's fetch outcome as one boolean.
 */
package com.sdk.common.callback;

import com.sdk.common.SdkMarker;

public interface RemoteConfigCallback extends SdkMarker {
    void onLoadResult(boolean success);
}
