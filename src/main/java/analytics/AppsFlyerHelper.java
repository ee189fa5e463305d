package analytics;

import android.os.Bundle;

/**
 * Attribution events, handed to the SDK layer like the other events.
 */
public final class AppsFlyerHelper {
    public static void logEvent(String name, Bundle bundle) {
        // Goes through Analytics, so attribution events reach the same call as in-app events.
        Analytics.logEvent(name, bundle);
    }
}
