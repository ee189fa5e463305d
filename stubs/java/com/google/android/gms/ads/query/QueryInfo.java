// Stand-in for Google Mobile Ads (not served): generate answers the callback at once with a
// QueryInfo whose query string names the format; no network.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoCallback callback) {
        callback.onSuccess(new QueryInfo("stand-in-query-" + format.name().toLowerCase()));
    }
}
