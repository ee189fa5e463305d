// Stand-in for Play Billing (not served): a billing result, its response code and debug message.
package com.android.billingclient.api;

public final class b_2 {
    public int a;
    public String b;
}
