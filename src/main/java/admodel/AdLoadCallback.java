package admodel;

/**
 * Hears the outcome of an ad loader's load; both methods do nothing unless overridden.
 */
public interface AdLoadCallback {
    default void onAdLoaded() {
    }

    /**
     * ScarAdLoader passes a message naming the placement whose query info is missing.
     */
    default void onAdFailedToLoad(String message) {
    }
}
