/*
 * Callback interface with one no-argument method, onDone, both marked with zzd.
 */
package app.billing;

import com.android.billingclient.api.zzd;

@zzd
public interface Callback2 {
    @zzd
    public void onDone();
}
