/*
 * Forwards Adjust's attribution-changed callback to AdjustTracker.handleAttribution. The elapsed
 * ms are measured from the startTime given at construction, not from the tracker's own start time.
 */
package com.live.overseavideo;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

public final class AttributionListener implements OnAttributionChangedListener {
    public final AdjustTracker tracker;
    public final long startTime;

    public AttributionListener(AdjustTracker tracker, long startTime) {
        this.tracker = tracker;
        this.startTime = startTime;
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
        long attributionTime = System.currentTimeMillis() - startTime;
        AdjustTracker.handleAttribution(tracker, adjustAttribution, attributionTime);
    }
}
