/*
 * Gathers device, SIM, package and environment facts through static methods, most of which swallow
 * failures and return a fallback instead of throwing: an empty string, "unknown", "x", -1, null or
 * false. getImei layers getIMEI over TelephonyInfo, getOperatorName builds on getIMSI and falls
 * back to the SIM serial, and isEmulator combines getSystemProperties with readCpuInfo. The only
 * shared state read is XStoneApplication.mApplication, which getIMEI uses in place of a Context
 * argument. readData and writeData exchange values through files under the external storage root,
 * and both need that storage to be mounted.
 */
package com.ee.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ee.sdk.XStoneApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsHelper {

    /**
     * Formats milliseconds with the given pattern in the default locale and time zone; it has no
     * catch, so a bad pattern throws IllegalArgumentException and a null timestamp fails on
     * unboxing.
     */
    public static String fromLongToDate(String dateFormat, Long timestamp) {
        return new SimpleDateFormat(dateFormat).format(new Date(timestamp));
    }

    @SuppressLint("MissingPermission")
    public static String getCCID(Context context) {
        // Picks a fragment of the SIM serial by prefix: for serial "8986001234567890",
        // substring(8, 10) gives "34"; a "898603" serial longer than 13 gives characters 10 to 12;
        // any other prefix, a short or missing serial, or any failure gives an empty string.
        String serialPart = "";
        try {
            String simSerial = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            if (TextUtils.isEmpty(simSerial)) {
                return serialPart;
            }
            if(simSerial.startsWith("898600")){
                if (simSerial.length() > 10) {
                    serialPart = simSerial.substring(8, 10);
                }
            }else if(simSerial.startsWith("898603")){
                if (simSerial.length() > 13) {
                    serialPart = simSerial.substring(10, 13);
                }
            }
        } catch (Throwable e) {
        }
        return serialPart;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceBrand() {
        String brand = Build.BRAND;
        return TextUtils.isEmpty(brand) ? "unknown" : brand;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        try {
            // From API 26 the public getImei is used directly; below that a reflective getImei is
            // tried first, and only if it fails or returns null is getDeviceId consulted.
            TelephonyManager telephonyManager = (TelephonyManager) XStoneApplication.mApplication.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei();
            }
            try {
                Method method = telephonyManager.getClass().getDeclaredMethod("getImei");
                method.setAccessible(true);
                String imeistring = (String) method.invoke(telephonyManager);
                if (imeistring != null) {
                    return imeistring;
                }
            } catch (Exception ignored) {
            }
            String imeistring = telephonyManager.getDeviceId();
            // A getDeviceId result is accepted only when it is exactly 15 characters long;
            // anything else falls through to the empty string.
            if (imeistring != null && imeistring.length() == 15) {
                return imeistring;
            }
        } catch (Throwable ignored) {}
        return "";
    }

    public static String getAndroidid(Context context) {
        try {
            // A thrown exception maps to an empty string, while a null from the lookup is returned
            // as is.
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable ex) {}
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        try {
            // A missing subscriber ID can come back as null; only a thrown exception, such as a
            // SecurityException without the permission, becomes an empty string.
            return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Throwable ignored) {}
        return "";
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            // The emptiness check below covers both the empty string from getIMEI's failure path
            // and a null from getImei on API 26 and above.
            imei = getIMEI();
            // TelephonyInfo is consulted only when getIMEI produced nothing. On a dual-SIM device
            // SIM2 is used only when SIM1 is empty.
            if (TextUtils.isEmpty(imei)) {
                TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
                if (telephonyInfo.isDualSIM()) {
                    imei = telephonyInfo.getImeiSIM1();
                    if (TextUtils.isEmpty(imei)) {
                        imei = telephonyInfo.getImeiSIM2();
                    }
                } else {
                    imei = telephonyInfo.getImeiSIM1();
                }
            }
        } catch (Throwable e) {
        }
        return imei;
    }

    @SuppressLint("MissingPermission")
    public static String getOperatorName(Context context) {
        // Example: an IMSI starting "46001" gives "CUCC", and an empty IMSI with a serial starting
        // "898602" gives "CMCC".
        String operator = "unknown";
        try {
            String imsi = getIMSI(context);
            // The IMSI prefix decides the operator first; the SIM serial (ICCID) is consulted only
            // when the IMSI is empty, and any unmatched prefix leaves "unknown".
            if (TextUtils.isEmpty(imsi)) {
                String ccid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
                if (TextUtils.isEmpty(ccid)) {
                    return operator;
                }
                if (ccid.startsWith("898600") || ccid.startsWith("898602")) {
                    operator = "CMCC";
                } else if (ccid.startsWith("898603")) {
                    operator = "CUCC";
                } else if (ccid.startsWith("898601")) {
                    operator = "CTCC";
                }
            } else if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46020") || imsi.startsWith("46007")) {
                operator = "CMCC";
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                operator = "CUCC";
            } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
                operator = "CTCC";
            }
        } catch (Exception ignore) { }
        return operator;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // A null result makes callers fail with NullPointerException when they read a field,
            // and each caller turns that into its own fallback value.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Calls the hidden static android.os.SystemProperties.get(String) through reflection; the
     * Class object passed as receiver is ignored for a static call. Any failure prints a stack
     * trace and leaves an empty string, so callers can call equals on the result without a null
     * check.
     */
    public static String getSystemProperties(String key) {
        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            Object object = get.invoke(c, key);
            if (object != null) {
                value = String.valueOf(object);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public static String getSystemVersion() {
        return Build.VERSION.SDK;
    }

    public static int getVersionCode(Context context) {
        int versionCode;
        // Null package info throws here and gives -1; otherwise a package code of 5 is reported as
        // 131108.
        try {
            versionCode = getPackageInfo(context).versionCode;
        } catch (Exception e) {
            return -1;
        }
        // The reported code is the package's own code shifted by a fixed offset
        return versionCode + 131103;
    }

    public static String getVersionName(Context context) {
        try {
            // Null package info gives "unknown", but a package with no version name returns null.
            return getPackageInfo(context).versionName;
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static boolean isDeviceRooted() {
        try {
            String path = "/system/bin/";
            String location[] = new String[]{
                    path, "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"
            };
            // The bound 8 matches the length of location; "su" is appended to each directory, so
            // the first existing file, such as /system/xbin/su, returns true.
            for (int i = 0; i < 8; i++){
                String temp = location[i];
                temp = temp + "su";
                if (new File(temp).exists()){
                    return true;
                }
            }
        }catch (Throwable ignored){

        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static boolean isEmulator(Context context) {
        boolean isEmulator = false;
        try {
            isEmulator = getSystemProperties("ro.product.model").equals("sdk");
            if (isEmulator) {
                return true;
            }
            isEmulator = getSystemProperties("ro.build.tags").equals("test-keys");
            if (isEmulator) {
                return true;
            }
            isEmulator = getSystemProperties("ro.kernel.qemu").equals("1");
            if (isEmulator) {
                return true;
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId();
                if (deviceId != null){
                    if (deviceId.equals("000000000000000")){
                        return true;
                    }
                }else {
                    return true;
                }
                String cpuinfo = readCpuInfo();
                // readCpuInfo lowercases its output, so these lowercase names match the vendor
                // text in any case.
                isEmulator = (cpuinfo.contains("intel") || cpuinfo.contains("amd"));
                if (isEmulator){
                    return true;
                } else {
                    if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")){
                        return true;
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable ignored) { }
        return isEmulator;
    }

    public static String md5(String input) {
        try {
            // Hashes the input's bytes in the platform default charset into 32 lowercase hex
            // digits; any failure, including a null input, returns "x".
            return toHexString(MessageDigest.getInstance("MD5").digest(input.getBytes()));
        } catch (Exception e) {
            return "x";
        }
    }

    public static String readCpuInfo() {
        String result = "";
        Process process = null;
        try {
            // Runs cat as a child process. The lines are joined without separators and lowercased,
            // an IOException leaves an empty string, and the process is destroyed in finally
            // whatever the outcome.
            String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(args);

            process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String line;
            try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream(),"utf-8"))) {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            }
            result = sb.toString().toLowerCase();
        } catch (IOException ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    public static String readData(String path) {
        String value = null;
        BufferedReader bufferedReader = null;
        try {
            String cardstatus = Environment.getExternalStorageState();
            if (!cardstatus.equals(Environment.MEDIA_MOUNTED)) {
                return null;
            }
            // The path is joined by plain concatenation, so it needs a leading separator such as
            // "/dir/file.txt". Only the first line of the file is returned, and a missing file or
            // a read error gives null.
            String cardpath = Environment.getExternalStorageDirectory().getAbsoluteFile() + path;
            boolean status = new File(cardpath).exists();
            if (status) {
                try {
                    bufferedReader = new BufferedReader(new FileReader(new File(cardpath)));
                    value = bufferedReader.readLine();
                } catch (Exception ignored) {
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    private static String toHexString(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("byte array must not be null");
        }
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        // The loop has no condition and ends only through the return once every byte is written;
        // an empty array yields an empty string.
        for (int i = 0;; i++) {
            if (i >= bytes.length) {
                return buffer.toString();
            }
            // Masking before the shift stops negative bytes from sign-extending, so byte -1
            // becomes "ff", high nibble first.
            buffer.append(Character.forDigit((0xF0 & bytes[i]) >> 4, 16));
            buffer.append(Character.forDigit(bytes[i] & 0xF, 16));
        }
    }

    /**
     * Writes the value in the default charset to name inside path under the external storage root,
     * creating directories as needed and replacing any existing content. Returns an empty string
     * on success and null on unmounted storage or any failure, so callers should test the result
     * against null.
     */
    public static String writeData(String path, String name, String value) {
        FileOutputStream fos = null;
        try {
            String cardstatus = Environment.getExternalStorageState();
            if (!cardstatus.equals(Environment.MEDIA_MOUNTED)) {
                return null;
            }
            File storageRoot = Environment.getExternalStorageDirectory();
            File root = new File(storageRoot, path);
            if(!root.exists()){
                root.mkdirs();
            }
            File myFile = new File(root, name);
            fos = new FileOutputStream(myFile);
            fos.write(value.getBytes());
            fos.flush();
        } catch (Throwable e) {
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }
}
