package analytics;

import android.os.Bundle;

import com.sdk.common.SdkManager;

/**
 * In-app events, handed to the SDK layer's analytics module.
 */
public final class Analytics {
    public static void logEvent(String name, Bundle bundle) {
        // Every in-app event, and every AppsFlyerHelper event, ends up in this one firebaseLog
        // call.
        SdkManager.getInstance().firebaseLog(name, bundle);
    }
}
