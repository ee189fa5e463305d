// Stand-in for Play Billing (not served): the logging event of a failed billing call (the call
// event and the api code).
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    zzfj apiEvent;
    int apiCode;

    public static zzfa zzv() {
        return new zzfa();
    }

    @Override
    public String toString() {
        return "api=" + apiCode + " " + apiEvent;
    }
}
