/*
 * Receives the billing client's product details response and moves its handling off the delivering
 * thread. The listener holds the product type, client, utilities, callback, requested product ids
 * and purchase history. onProductDetailsResponse only schedules a ProductDetailsResponseTask,
 * built from this listener plus the result and list, on the worker executor.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;

import callback.VoidCallback;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final String type;
    public final BillingClient billingClient;
    public final UtilsProvider utilsProvider;
    public final VoidCallback callback;
    public final List productIds;
    public final PurchaseHistory context;

    public ProductDetailsListener(String type, BillingClient billingClient, UtilsProvider utilsProvider, ProductDetailsCallback productDetailsCallback, List productIds, PurchaseHistory purchaseHistory) {
        this.type = type;
        this.billingClient = billingClient;
        this.utilsProvider = utilsProvider;
        this.callback = productDetailsCallback;
        this.productIds = productIds;
        this.context = purchaseHistory;
    }

    /**
     * Returns at once; the result and list are processed later on the worker executor rather than
     * on the thread that delivered the response.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        this.utilsProvider.getWorkerExecutor().execute(new ProductDetailsResponseTask(this, billingResult, list));
    }
}
