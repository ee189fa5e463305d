// Stand-in for Play Billing (not served): the builder of a zzfb failure event.
package com.google.android.gms.internal.play_billing;

public final class zzfa {
    private final zzfb event = new zzfb();

    /** Sets the call event. */
    public zzfa zzi(zzfh apiEvent) {
        event.apiEvent = apiEvent.zzc();
        return this;
    }

    /** Sets the api code. */
    public zzfa zzk(int apiCode) {
        event.apiCode = apiCode;
        return this;
    }

    public zzfb zzc() {
        return event;
    }
}
