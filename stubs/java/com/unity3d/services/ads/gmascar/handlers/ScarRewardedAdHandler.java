// Stand-in for Unity Ads (not served): the SCAR rewarded ad handler that the app's loaders are
// handed; the app calls none of its members.
package com.unity3d.services.ads.gmascar.handlers;

/**
 * Empty here, unlike the Unity Ads class, which carries ad event callbacks.
 */
public class ScarRewardedAdHandler {
}
