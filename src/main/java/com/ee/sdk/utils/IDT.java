package com.ee.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ee.xs.database.DataCenter;

public class IDT {

    public static final String KEY_ADID_ADJUST = "ADJUST_ID";
    public static final String KEY_CAMPAIGN_NAME_ADJUST = "ADJUST_CAMPAIGN_NAME";
    public static final String KEY_ATTRIBUTION_ADJUST = "ADJUST_NETWORK";

    public static String getDeviceID(Context context) {
        return DataCenter.getString(KEY_ADID_ADJUST, "");
    }

    public static String getChannelAttr() {
        return DataCenter.getString(KEY_ATTRIBUTION_ADJUST, "");
    }

    public static String getCampaignName() {
        String campaignName = DataCenter.getString(KEY_CAMPAIGN_NAME_ADJUST, "");
        if (!TextUtils.isEmpty(campaignName)) {
            return campaignName;
        }
        return "";
    }

    public static String getCountry(){
        return "Indonesia";
    }
}
