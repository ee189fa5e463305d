// Stand-in for Google Mobile Ads (not served): hears the result of QueryInfo.generate.
package com.google.android.gms.ads.query;

public abstract class QueryInfoCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
