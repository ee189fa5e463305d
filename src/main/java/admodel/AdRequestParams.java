package admodel;

/**
 * The parameters of one ad request; the placement id keys the stored query info.
 */
public class AdRequestParams {
    /**
     * Null unless set. ScarAdLoader puts it into its failure message as it is.
     */
    public String placementId;
}
