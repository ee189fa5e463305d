package com.ee.sdk.utils;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class RequestHelper {

    public static void mvt(final String params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String ua = "";
                    try {
                        ua = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }
                    ua = TextUtils.isEmpty(ua) ? "Android" : ua;
                    URL url = new URL(HttpRequestHelper.hostUrl("" + "https://events.example:8082/mvt"));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setReadTimeout(45000);
                    conn.setConnectTimeout(45000);
                    conn.setRequestProperty("Connection", "keep-alive");
                    conn.setRequestProperty("X-Online-Host", url.getHost());
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("User-Agent", ua + UnityNative.GetUAParam() + " | " + params);
                    conn.getResponseCode();
                } catch (Exception e) {
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        }).start();
    }

    public interface RequestCallback {
        void onRequestOk(String content);

        void onRequestError();
    }

}
