/*
 * Static helpers that build the events passed to the billing logger. buildAnalyticsEvent places an
 * inner event, holding the result's code (a), message (b) and event type, inside an outer event
 * holding the API code. buildErrorEvent holds only an error code.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

public final class LoggingEvents {
    /**
     * Example: (24, 4, e_2.i) gives an inner event with e_2.i's code and message and type 24,
     * inside an outer event with code 4.
     */
    public static zzfb buildAnalyticsEvent(int eventType, int apiCode, com.android.billingclient.api.b_2 billingResult) {
        zzfa analyticsEventBuilder = zzfb.zzv();
        zzfh apiEventBuilder = zzfj.zzv();
        apiEventBuilder.zzj(billingResult.a);
        apiEventBuilder.zzi(billingResult.b);
        apiEventBuilder.zzk(eventType);
        analyticsEventBuilder.zzi(apiEventBuilder);
        analyticsEventBuilder.zzk(apiCode);
        return (zzfb) analyticsEventBuilder.zzc();
    }

    public static zzff buildErrorEvent(int errorCode) {
        zzfe errorEventBuilder = zzff.zzv();
        errorEventBuilder.zzj(errorCode); 
        return (zzff) errorEventBuilder.zzc();
    }
}
