package app.scar.signal;

/**
 * Receives the query that GmaScarSignalGenerator asks for; nothing is passed on from here.
 */
public final class QueryInfoCallback extends com.google.android.gms.ads.query.QueryInfoCallback {
}
