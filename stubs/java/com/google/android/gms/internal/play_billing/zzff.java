// Stand-in for Play Billing (not served): the logging event of a successful billing call (its
// code).
package com.google.android.gms.internal.play_billing;

public final class zzff {
    int code;

    public static zzfe zzv() {
        return new zzfe();
    }

    @Override
    public String toString() {
        return "code=" + code;
    }
}
