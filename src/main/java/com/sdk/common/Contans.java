/*
 * Holds string constants shared across the SDK: a message for an ad that has not loaded, an ad
 * unit id, the four ad format names, option keys for native margins, vertical gravity, width and
 * height with the values top and bottom, and the lowercase names max and adjust.
 */
package com.sdk.common;

public class Contans implements SdkMarker {

    public static final String NO_LOAD_MSG = "未加载成功";

    public static final String ADMOB_ADUNITID = "ca-app-pub-3940256099942544/3419835294";
    public static final String SPLASH = "SPLASH";//开屏广告
    public static final String INTERSTITIAL = "INTERSTITIAL";//插屏广告
    public static final String REWARD = "REWARD";//激励广告
    public static final String NATIVE = "NATIVE";//原生广告
    public static final String NATIVE_MARGINS = "native_margins";
    public static final String USR_LDU = "use_ldu";
    public static final String VERTICAL_GRAVITY = "vertical_gravity";
    public static final String BOTTOM = "bottom";
    public static final String TOP = "top";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    public static final String MAX = "max";
    public static final String ADJUST = "adjust";
}
