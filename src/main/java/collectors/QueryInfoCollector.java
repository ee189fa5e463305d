package collectors;

import com.google.android.gms.ads.query.QueryInfo;

import queryinfo.QueryInfoStore;

/**
 * Collects query info into the store that the ad loaders read by placement id.
 */
public class QueryInfoCollector {
    /**
     * This class only holds the store. Whoever builds the collector shares the same store.
     */
    public final QueryInfoStore<QueryInfo> queryInfoStore;

    public QueryInfoCollector(QueryInfoStore<QueryInfo> queryInfoStore) {
        this.queryInfoStore = queryInfoStore;
    }
}
