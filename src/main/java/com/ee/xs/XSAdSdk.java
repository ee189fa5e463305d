/*
 * Reports ad shows by packing the source, a type tag, the sourceid value and the bidding flag into
 * a JSON object, then passing its text with an event name to UnityNative.OnEventString.
 * onInterAdShow and onRewardVideoShow share the "ad_play" event and differ only in ad_type and
 * ad_video, while splash, native and banner each send their own event name. JSON errors are
 * swallowed, so a failed report does nothing.
 */
package com.ee.xs;

import com.ee.sdk.utils.UnityNative;

import org.json.JSONObject;

public class XSAdSdk {
    private static final String REWARD_VIDEO = "reward_video";

    private static final String INTERSTITIAL = "interstitial";

    private static final String FULL_VIDEO = "full_video";

    private static final String NATIVE_AD = "native";
    private static final String SPLASH = "splash";
    private static final String BANNER_AD = "banner";

    /**
     * Only the splash report carries the extra cc field; as with every key here, JSONObject.put
     * drops the key when its value is null.
     */
    public static void onSplashShow(String ad_cfg_plat,String ad_net_pos_id,String is_hb,String cc) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", ad_cfg_plat);
            jsonObject.put("ad_type", SPLASH);
            jsonObject.put("sourceid", ad_net_pos_id);
            jsonObject.put("bidding", is_hb);
            jsonObject.put("cc", cc);
            UnityNative.OnEventString("splash", jsonObject.toString());
        } catch (Exception ignored) {

        }
    }
    public static void onInterAdShow(String ad_cfg_plat,String ad_net_pos_id,String is_hb){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", ad_cfg_plat);
            // The full_video type with ad_video "Full1" is what tells this report apart from the
            // reward report under the same event name.
            jsonObject.put("ad_type", FULL_VIDEO);
            jsonObject.put("ad_video", "Full1");
            jsonObject.put("sourceid", ad_net_pos_id);
            jsonObject.put("bidding", is_hb);
            UnityNative.OnEventString("ad_play", jsonObject.toString());
        } catch (Exception ignored) {

        }
    }

    public static void onRewardVideoShow(String ad_cfg_plat,String ad_net_pos_id,String is_hb){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", ad_cfg_plat);
            jsonObject.put("ad_type", REWARD_VIDEO);
            jsonObject.put("ad_video", "Reward1");
            jsonObject.put("sourceid", ad_net_pos_id);
            jsonObject.put("bidding", is_hb);
            UnityNative.OnEventString("ad_play", jsonObject.toString());
        } catch (Exception ignored) {

        }
    }
    public static void onNativeAdShow(String ad_cfg_plat,String ad_net_pos_id,String is_hb) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", ad_cfg_plat);
            jsonObject.put("ad_type", NATIVE_AD);
            jsonObject.put("sourceid", ad_net_pos_id);
            jsonObject.put("bidding", is_hb);
            UnityNative.OnEventString("native_show", jsonObject.toString());
        }  catch (Exception ignored) {

        }
    }

    public static void onBannerShow(String ad_cfg_plat,String ad_net_pos_id,String is_hb){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", ad_cfg_plat);
            jsonObject.put("ad_type", BANNER_AD);
            jsonObject.put("sourceid", ad_net_pos_id);
            jsonObject.put("bidding", is_hb);
            UnityNative.OnEventString("banner_show", jsonObject.toString());
        } catch (Exception ignored) {

        }
    }
}
