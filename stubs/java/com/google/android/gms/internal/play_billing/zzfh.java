// Stand-in for Play Billing (not served): the builder of a zzfj call event.
package com.google.android.gms.internal.play_billing;

public final class zzfh {
    private final zzfj event = new zzfj();

    /** Sets the response code. */
    public zzfh zzj(int responseCode) {
        event.responseCode = responseCode;
        return this;
    }

    /** Sets the debug message. */
    public zzfh zzi(String debugMessage) {
        event.debugMessage = debugMessage;
        return this;
    }

    /** Sets the event type. */
    public zzfh zzk(int eventType) {
        event.eventType = eventType;
        return this;
    }

    public zzfj zzc() {
        return event;
    }
}
