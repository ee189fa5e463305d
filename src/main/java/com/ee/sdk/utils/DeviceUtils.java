package com.ee.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {

    public static String getMacAddress(Context context) {
        String tempData = "";
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("xsbusisdk_common", Context.MODE_PRIVATE);
            String mac = sharedPreferences.getString(AesUtils.decrypt("7WtGipdZEsf4ocWP/rqW4Q","key_abu"), "");
            if (TextUtils.isEmpty(mac)) {

                mac = "";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    mac = getMacDefault();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    mac = getMacFromHardware();
                }

                if (!TextUtils.isEmpty(mac)) {
                    sharedPreferences.edit().putString(AesUtils.decrypt("7WtGipdZEsf4ocWP/rqW4Q","key_abu"), mac).commit();
                }
            }
            tempData = mac;
        } catch (Throwable e) {
        }
        return tempData;
    }

    private static String getMacFromHardware() {
        String tempData = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macAddress = new StringBuilder();
                for (byte b : macBytes) {
                    macAddress.append(String.format("%02X:", b));
                }

                if (macAddress.length() > 0) {
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                return macAddress.toString();
            }
        } catch (Throwable e) {
        }


        return tempData;
    }

    private static String getMacDefault() {
        String tempData = "";
        BufferedReader bufferedReader = null;
        try {
            File file = new File("/sys/class/net/wlan0/address");
            bufferedReader = new BufferedReader(new FileReader(file));
            tempData = bufferedReader.readLine();
        } catch (Throwable e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return tempData;
    }
    
}
