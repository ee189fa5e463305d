package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzd;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Product id, product type and optional offer token read from a JSON object.
 */
@zzd
public final class ProductPurchaseInfo {

    public final String productId;
    public final String productType;

    @Nullable public final String offerToken;

    /**
     * Missing keys read as empty strings, so productId and productType are never null.
     */
    public ProductPurchaseInfo(JSONObject purchase) {
        this.productId = purchase.optString("productId");
        this.productType = purchase.optString("productType");
        String optoken = purchase.optString("offerToken");
        // An empty or missing offer token is stored as null, so absent and empty tokens compare
        // equal.
        this.offerToken = optoken.isEmpty() ? null : optoken;
    }

    /**
     * Two {@link ProductPurchaseInfo} instances are equal if they contain the same product id,
     * product type and offer token.
     *
     * @return {@code True} If the contents are equal, {@code false} otherwise.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductPurchaseInfo)) {
            return false;
        }
        ProductPurchaseInfo that = (ProductPurchaseInfo) o;
        return productId.equals(that.productId)
                && productType.equals(that.productType)
                && (offerToken == that.offerToken
                        || (offerToken != null && offerToken.equals(that.offerToken)));
    }

    /** Returns the hash code of the product id, product type and offer token. */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal instances have equal hash codes; a null
        // token hashes as 0.
        return Arrays.hashCode(new Object[] {productId, productType, offerToken});
    }

    /**
     * Returns the product id, product type and offer token as text.
     */
    @NonNull
    @Override
    public String toString() {
        return String.format(
                "{id: %s, type: %s, offer token: %s}", productId, productType, offerToken);
    }
}
