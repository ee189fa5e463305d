package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** Listener interface for product details responses. */
public interface ProductDetailsListener {

    /**
     * Called when a product details request has completed.
     *
     * @param purchaseResult The result of the operation.
     * @param productDetailsList List of {@code ProductDetails} for the queried products.
     */
    void onProductDetailsResponse(
            @NonNull com.android.billingclient.api.b_2 purchaseResult, @NonNull List<ProductDetails> productDetailsList);
}
