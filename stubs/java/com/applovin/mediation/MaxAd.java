// Stand-in for AppLovin MAX (not served): an ad as the listeners see it; revenue 0 and a network
// name that says it is a stand-in.
package com.applovin.mediation;

public class MaxAd {
    public static final String NETWORK_NAME = "stand-in (AppLovin MAX not served)";

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;

    public MaxAd(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getPlacement() {
        return placement;
    }

    // The stand-in network places the ad under its ad unit id.
    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getNetworkName() {
        return NETWORK_NAME;
    }

    public double getRevenue() {
        return 0;
    }
}
