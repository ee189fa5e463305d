// Stand-in for the Adjust SDK (not served): keeps the config, the events and the ad revenues it is
// given in fields a test can read. There is no attribution server: getAttribution answers null until
// a test calls setAttribution, which alone fires the config's attribution listener.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static AdjustConfig config;
    public static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    public static final List<AdjustAdRevenue> trackedAdRevenues = new ArrayList<>();
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        // Only adds the event to trackedEvents, unlike Adjust, which sends it.
        trackedEvents.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        trackedAdRevenues.add(adRevenue);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    // For tests: sets the attribution and tells the config's listener.
    public static void setAttribution(AdjustAttribution adjustAttribution) {
        attribution = adjustAttribution;
        if (config != null && config.onAttributionChangedListener != null) {
            config.onAttributionChangedListener.onAttributionChanged(adjustAttribution);
        }
    }
}
