package app.scar.signal;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Receives the query that GmaScarSignalGenerator asks for; nothing is passed on from here.
 */
public final class QueryInfoCallback extends com.google.android.gms.ads.query.QueryInfoCallback {

    @Override
    public void onSuccess(QueryInfo queryInfo) {
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
