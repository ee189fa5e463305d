package com.ee.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The IMEI of each SIM slot, read once; a second slot's IMEI marks a dual-SIM device.
 */
public class TelephonyInfo {
    private static TelephonyInfo telephonyInfo;
    private String imeiSIM1;
    private String imeiSIM2;

    public static synchronized TelephonyInfo getInstance(Context context) {
        // Read once per process. Later calls ignore their context and keep returning the first
        // values.
        if (telephonyInfo == null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Filled in before it is stored in the static field. synchronized keeps a second
            // caller from building another one.
            TelephonyInfo info = new TelephonyInfo();
            info.imeiSIM1 = getImei(telephonyManager, 0);
            info.imeiSIM2 = getImei(telephonyManager, 1);
            telephonyInfo = info;
        }
        return telephonyInfo;
    }

    @SuppressLint("MissingPermission")
    private static String getImei(TelephonyManager telephonyManager, int slot) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getImei exists from API 26 on; older versions read the id with getDeviceId. Without
            // phone-state permission, these calls throw SecurityException to the caller of
            // getInstance.
            return telephonyManager.getImei(slot);
        }
        return telephonyManager.getDeviceId(slot);
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }

    /**
     * A null second IMEI means the device is not dual-SIM.
     */
    public boolean isDualSIM() {
        return imeiSIM2 != null;
    }
}
