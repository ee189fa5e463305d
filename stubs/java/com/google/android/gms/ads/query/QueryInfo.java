// Stand-in for Google Mobile Ads (not served): generate answers the callback at once with a
// QueryInfo; no network.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    /**
     * Synchronous here; asynchronous in Google's SDK.
     */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoCallback callback) {
        callback.onSuccess(new QueryInfo());
    }
}
