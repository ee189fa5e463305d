/*
 * Mutable holder for the purchase token that a consume request sends.
 */
package app.billing;

public final class ConsumeParams {
    public String purchaseToken;
}
