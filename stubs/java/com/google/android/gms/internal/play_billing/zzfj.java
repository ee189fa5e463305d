// Stand-in for Play Billing (not served): the logging event of one billing call (event type,
// response code, debug message).
package com.google.android.gms.internal.play_billing;

public final class zzfj {
    int eventType;
    int responseCode;
    String debugMessage;

    public static zzfh zzv() {
        return new zzfh();
    }

    @Override
    public String toString() {
        return "type=" + eventType + " code=" + responseCode + " message=" + debugMessage;
    }
}
