// Stand-in for the Adjust SDK (not served): the config given to Adjust.onCreate; only its attribution
// listener is kept.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Ignores all three arguments, unlike Adjust.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }
}
