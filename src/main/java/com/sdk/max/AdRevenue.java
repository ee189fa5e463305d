/*
 * Forwards ad revenue to an Adjust manager class reached only by reflection, so this code carries
 * no compile-time dependency on it. When the lookup returns null, the call is skipped; when it
 * throws, the stack trace is printed and revenue is dropped.
 */
package com.sdk.max;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.sdk.common.SdkMarker;
import com.sdk.common.ReflectionUtils;

//广告收益
public class AdRevenue implements SdkMarker {

    public static void adjustAdRevenueForAdmob(AdValue adValue){
        try {
            //adjust广告收益
            Object adjustObject = ReflectionUtils.invokeStaticMethod("com.sdk.adjust.AdjustManager", "getInstance", null);
            if (adjustObject != null){
                // The value is forwarded in micros without scaling, so 1,500 micros becomes
                // 1500.0.
                Double revenue = new Long(adValue.getValueMicros()).doubleValue();
                ReflectionUtils.invokeInstanceMethod(adjustObject, "onAdMobRevenue", new Class[]{Double.class, String.class}, revenue, adValue.getCurrencyCode());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void adjustAdRevenueForMax(MaxAd maxAd){
        try {
            //adjust广告收益
            Object adjustObject = ReflectionUtils.invokeStaticMethod("com.sdk.adjust.AdjustManager", "getInstance", null);
            if (adjustObject != null){
                // The Class array must match the target method's parameter list exactly; revenue
                // is a boxed Double so it fits the first Double slot.
                ReflectionUtils.invokeInstanceMethod(adjustObject, "onAdRevenuePaid", new Class[]{Double.class, String.class, String.class, String.class}, maxAd.getRevenue(), maxAd.getNetworkName(), maxAd.getAdUnitId(), maxAd.getPlacement());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
