package com.ee.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ee.sdk.XStoneApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

public class UnityNative {

    public static final String UDID = "udid";
    public static final String TDID = "tdid";
    public static final String PMCODE = "pmcode";
    public static final String CLIENTID = "client_id";
    public static final String TDCODE = "tdcode";

    public static void OnEvent(String type) {
        try {
            RequestHelper.mvt(getMvtParam(type, null));
        } catch (Throwable e) {

        }
    }

    public static void OnEventString(String type, String json) {
        try {
            RequestHelper.mvt(getMvtParamString(type, json));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static String GetUAParam() {
        try {
            Context context = XStoneApplication.mApplication;
            return " | [" + context.getPackageName() + ",131103,sv=1," + ChannelTools.getChannel() + ",r="+ GetRandomId()+",t="+getActiveTTL()+"]" +
                    " | [" + UtilsHelper.getDeviceBrand() + "," + UtilsHelper.getDeviceModel() + "," + UtilsHelper.getSDKInt() + ",1,"+getAntiFraund()+"]" +
                    " | [" + UtilsHelper.getAndroidid(context) + "," + DeviceUtils.getMacAddress(context) + "," + UtilsHelper.getIMEI() + "," + IDT.getDeviceID(context) +","+getUdid()+","+getTdid()+","+UtilsHelper.getAndroidid(context) + "]" +
                    " | [" + IDT.getCountry() + "," + IDT.getChannelAttr() + "," + IDT.getCampaignName() + "]";
        } catch (Exception e) {

        }

        return "";
    }

    private static String getMvtParam(String type, String json) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        if (!TextUtils.isEmpty(type)) {
            buffer.append("action=" + type);
        }
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.length() > 0) {
                    buffer.append(",");
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        buffer.append(next);
                        buffer.append("=");
                        buffer.append(jsonObject.optInt(next));
                        buffer.append(",");
                    }
                    buffer.deleteCharAt(buffer.length() - 1);
                }

            } catch (Exception e) {

            }
        }
        buffer.append("]");
        return buffer.toString();
    }

    private static String getMvtParamString(String type, String json) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        if (!TextUtils.isEmpty(type)) {
            buffer.append("action=" + type);
        }
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.length() > 0) {
                    buffer.append(",");
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        buffer.append(next);
                        buffer.append("=");
                        buffer.append(jsonObject.optString(next));
                        buffer.append(",");
                    }
                    buffer.deleteCharAt(buffer.length() - 1);
                }

            } catch (Exception e) {

            }
        }
        buffer.append("]");
        return buffer.toString();
    }

    public static int GetRandomId() {
        try {
            SharedPreferences preferences = XStoneApplication.mApplication.getSharedPreferences(XStoneApplication.COMMON_SHARE, Context.MODE_PRIVATE);
            int randomId = preferences.getInt("randomid", -1);
            if (randomId == -1) {
                randomId = new Random().nextInt(1000);
                preferences.edit().putInt("randomid", randomId).commit();
            }
            return randomId;
        } catch (Exception e) {

        }

        return 0;
    }

    public static String getActiveTTL() {
        try {
            SharedPreferences preferences = XStoneApplication.mApplication.getSharedPreferences(XStoneApplication.COMMON_SHARE, Context.MODE_PRIVATE);

            String date = preferences.getString("active_ttl", "");
            if (TextUtils.isEmpty(date)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                date = sdf.format(new Date());
                preferences.edit().putString("active_ttl", date).commit();
            }
            return date;
        } catch (Exception e) {

        }

        return "";
    }

    public static String getPhoneID() {
        SharedPreferences preferences = XStoneApplication.mApplication.getSharedPreferences(XStoneApplication.COMMON_SHARE, Context.MODE_PRIVATE);

        String code = preferences.getString(TDID, "");
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        code = preferences.getString(UDID, "");
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        return "";
    }

    public static String getTdid() {
        return UtilsHelper.getAndroidid(XStoneApplication.mApplication);
    }

    public static String getUdid() {
        SharedPreferences preferences = XStoneApplication.mApplication.getSharedPreferences(XStoneApplication.COMMON_SHARE, Context.MODE_PRIVATE);

        String code = preferences.getString(UDID, "");
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        return "";
    }

    public static String getAntiFraund() {
        SharedPreferences preferences = XStoneApplication.mApplication.getSharedPreferences(XStoneApplication.COMMON_SHARE, Context.MODE_PRIVATE);

        int tdcode = preferences.getInt(TDCODE, -1);
        int pmcode = preferences.getInt(PMCODE, -1);
        return tdcode+":"+pmcode;
    }
}
