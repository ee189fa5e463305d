// Stand-in for Play Billing (not served): argument checks.
package com.google.android.gms.internal.play_billing;

public final class zzm {
    /** Throws a NullPointerException with the message when the value is null. */
    public static <T> T zzc(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
