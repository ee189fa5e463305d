// Stand-in for the Adjust SDK (not served): the attribution fields the app reads.
package com.adjust.sdk;

public class AdjustAttribution {
    public String adid;
    public String network;
    public String campaign;
}
