// Stand-in for Play Billing (not served): the Play Store's billing service interface, with the
// calls the app's billing tasks make. Nothing in the stand-in implements it.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
    /** Consumes a purchase; returns the response code. */
    int zza(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /** Consumes a purchase with extra parameters; returns the reply bundle. */
    Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    /** One page of owned purchases of a type. */
    Bundle zzf(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams)
            throws RemoteException;

    /** A buy intent for one product. */
    Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload,
            Bundle extraParams) throws RemoteException;

    /** Details of the products of a type (ITEM_ID_LIST), as JSON under DETAILS_LIST; none unless a test's service gives them. */
    default Bundle zzl(int apiVersion, String packageName, String type, Bundle skusBundle, Bundle extraParams)
            throws RemoteException {
        return new Bundle();
    }
}
