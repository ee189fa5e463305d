/*
 * Receives an attribution change as a single type string.
 */
package com.sdk.common.callback;

import com.sdk.common.SdkMarker;

public interface AdjustAttributionCallback extends SdkMarker {
    void onAttributionChanged(String type);
}
