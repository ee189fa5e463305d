/*
 * Load callback passed to interstitial loads; it declares no members of its own.
 */
package app.ads;

import admodel.AdLoadCallback;

public final class InterstitialAdTaskCallback implements AdLoadCallback {
}
