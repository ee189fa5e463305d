// Stand-in for Play Billing (not served): the connection to the Play Store's billing service.
// The stand-in can't talk to a real Play Store, so only a binder that already is a zze in this
// process (one a test provides) makes the client ready; any other reports billing unavailable.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.play_billing.zze;

import billing.SetupListener;

public final class d_2 implements ServiceConnection {
    public final a_2 u;
    private final SetupListener listener;

    public d_2(a_2 client, SetupListener listener) {
        this.u = client;
        this.listener = listener;
    }

    /** Reports the setup result. */
    public void a(b_2 result) {
        listener.onSetupFinished(result);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IInterface local = service == null ? null
                : service.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        if (local instanceof zze) {
            u.g = (zze) local;
            u.a = 2;
            a(e_2.g);
        } else {
            u.a = 0;
            u.e.unbindService(this);
            a(e_2.b);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        u.g = null;
        u.a = 0;
    }
}
