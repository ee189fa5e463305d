// Stand-in for Play Billing (not served): the marker annotation the app's billing types carry.
package com.android.billingclient.api;

public @interface zzd {
}
