/*
 * Receives attribution as a source network and campaign pair.
 */
package com.sdk.common.callback;

import com.sdk.common.SdkMarker;

public interface TenjinAttributionCallback extends SdkMarker {

    public void onAttributionChanged(String sourceNetwork, String sourceCampaign);
}
