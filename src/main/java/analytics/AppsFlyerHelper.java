package analytics;

import android.os.Bundle;

import com.sdk.common.SdkManager;

/**
 * Attribution events, handed to the SDK layer like the other events.
 */
public final class AppsFlyerHelper {
    public static void logEvent(String name, Bundle bundle) {
        SdkManager.getInstance().firebaseLog(name, bundle);
    }
}
