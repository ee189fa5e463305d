/*
 * Plain data holder for a product id, a price and coin amounts, all stored as strings.
 */
package com.live.overseavideo.data.local;

public class AmountBean {
    public String productId;
    public String price;
    public String coins;
    public String extraCoins;
}
