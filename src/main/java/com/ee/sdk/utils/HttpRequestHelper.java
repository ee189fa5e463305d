package com.ee.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;

public class HttpRequestHelper {


    public interface RequestCallback {
        void onRequestOk(String content);

        void onRequestError();
    }

    /**
     * With the JVM property api.host set (e.g. http://127.0.0.1:8080), the URL goes to that scheme,
     * host and port with its path and query kept; unset, it goes as written.
     */
    public static String hostUrl(String url) {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(host.replaceFirst("/+$", "")));
    }

    public static void post(final String action, String content, final RequestCallback listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String json = content;
                    URL url = new URL(hostUrl("" +action));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setReadTimeout(45000);
                    conn.setConnectTimeout(45000);
                    conn.setRequestProperty("Connection", "keep-alive");
                    conn.setRequestProperty("X-Online-Host", url.getHost());
                    conn.setRequestProperty("x-ct-ETag", "feichev8");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    DataOutputStream dataOutputStream = new DataOutputStream(conn.getOutputStream());
                    dataOutputStream.write(json.getBytes());
                    dataOutputStream.close();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        is.close();
                        baos.close();
                        json = new String(baos.toByteArray());
                        if (listener != null)
                            listener.onRequestOk(json);
                        return;
                    }
                } catch (Exception e) {
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                try {
                    if (listener != null)
                        listener.onRequestError();
                } catch (Exception e) {
                }
            }
        }).start();
    }

}
