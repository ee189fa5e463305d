package requests;

import com.google.android.gms.ads.AdRequest;

/**
 * Supplies the ad request that a query is generated for.
 */
public interface RequestSupplier {
    /**
     * Each call names the request a query is built for; the interface says nothing about reusing
     * one.
     */
    AdRequest buildAdRequest();
}
