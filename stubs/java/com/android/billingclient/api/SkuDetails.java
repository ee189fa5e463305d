// Stand-in for Play Billing (not served): the older product details type; the app only names it,
// its purchase flow always sends an empty list of them.
package com.android.billingclient.api;

public final class SkuDetails {
}
