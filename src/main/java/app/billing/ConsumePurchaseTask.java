/*
 * Consumes a purchase by its token through the service in client.g and reports the outcome to the
 * listener. client.l decides the call: the bundle-based call with API version 9, or the older call
 * with version 3. Both paths build a b_2 from a response code and a debug message. Non-zero codes
 * are logged as event type 23, and any exception is logged as type 29 and answered with the shared
 * result e_2.h.
 */
package app.billing;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;

import billing.BillingLogger;
import com.live.overseavideo.ConsumeListener;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ConsumePurchaseTask implements Callable {
    
    public final com.android.billingclient.api.a_2 client;    
    public final ConsumeParams params;    
    public final ConsumeCallback listener;
    
    public ConsumePurchaseTask(com.android.billingclient.api.a_2 client, ConsumeParams params, ConsumeCallback consumeResponseListener) {
        this.client = client;
        this.params = params;
        this.listener = consumeResponseListener;
    }

    /**
     * call always returns null; the result reaches the caller only through the listener.
     */
    @Override 
    public Object call() {
        com.android.billingclient.api.a_2 client = this.client;
        ConsumeParams consumeParams = this.params;
        ConsumeCallback listener = this.listener;
        // This check is outside the try, so a null client throws before any listener call.
        Objects.requireNonNull(client);
        String purchaseToken = consumeParams.purchaseToken;
        try {
            zzb.zzi("BillingClient", "Consuming purchase with token: " + purchaseToken);
            int responseCode;
            String debugMessage;
            if (client.l) {
                zze service = client.g;
                String packageName = client.e.getPackageName();
                boolean sendVersion = client.l;
                String version = client.b;
                Bundle extraParams = new Bundle();
                // sendVersion holds client.l, which is true in this branch, so the library version
                // is always added.
                if (sendVersion) {
                    extraParams.putString("playBillingLibraryVersion", version);
                }
                Bundle response = service.zze(9, packageName, purchaseToken, extraParams);
                responseCode = response.getInt("RESPONSE_CODE");
                debugMessage = zzb.zzf(response, "BillingClient");
            } else {
                // The older call returns only a code, so the debug message stays empty.
                responseCode = client.g.zza(3, client.e.getPackageName(), purchaseToken);
                debugMessage = "";
            }
            com.android.billingclient.api.b_2 result = new com.android.billingclient.api.b_2();
            result.a = responseCode;
            result.b = debugMessage;
            // A code of 0 goes to the listener without a failure event; any other code is logged
            // first.
            if (responseCode == 0) {
                zzb.zzi("BillingClient", "Successfully consumed purchase.");
                ((ConsumeListener) listener).onConsumeResponse(result);
            } else {
                zzb.zzj("BillingClient", "Error consuming purchase with token. Response code: " + responseCode);
                client.f.logFailure(LoggingEvents.buildAnalyticsEvent(23, 4, result));
                ((ConsumeListener) listener).onConsumeResponse(result);
            }
        } catch (Exception e) {
            // An exception thrown by the listener inside the try also lands here, so the listener
            // is then called a second time, with e_2.h.
            zzb.zzk("BillingClient", "Error consuming purchase!", e);
            BillingLogger logger = client.f;
            com.android.billingclient.api.b_2 errorResult = com.android.billingclient.api.e_2.h;
            logger.logFailure(LoggingEvents.buildAnalyticsEvent(29, 4, errorResult));
            ((ConsumeListener) listener).onConsumeResponse(errorResult);
            return null;
        }
        return null;
    }
}
