// Stand-in for Play Billing (not served): the builder of a zzff success event.
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private final zzff event = new zzff();

    /** Sets the code. */
    public zzfe zzj(int code) {
        event.code = code;
        return this;
    }

    public zzff zzc() {
        return event;
    }
}
