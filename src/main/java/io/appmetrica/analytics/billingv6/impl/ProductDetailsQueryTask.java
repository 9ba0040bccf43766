/*
 * Requests product details for a list of product ids of one purchase type, run as a SafeRunnable.
 * When the record's billing client is ready, it builds one QueryProductDetailsParams.Product per
 * id, all tagged with the record's type. It then queries asynchronously, with the given listener
 * receiving the result. Otherwise it schedules a ProductDetailsFallbackTask on the worker executor
 * with the same record and listener.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProductDetailsQueryTask extends SafeRunnable {
    public final PurchaseHistoryRecord context;
    public final List productIds;
    public final ProductDetailsListener listener;

    public ProductDetailsQueryTask(PurchaseHistoryRecord purchaseHistoryRecord, List list, ProductDetailsListener productDetailsListener) {
        super();
        this.context = purchaseHistoryRecord;
        this.productIds = list;
        this.listener = productDetailsListener;
    }

    @Override
    public final void runSafety() {
        if (this.context.billingClient.isReady()) {
            BillingClient billingClient = this.context.billingClient;
            QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
            Iterable iterable = this.productIds;
            PurchaseHistoryRecord purchaseHistoryRecord = this.context;
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                // Each id becomes its own Product entry: duplicate ids are not removed, and an
                // empty id list yields an empty product list.
                arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType(purchaseHistoryRecord.type).build());
            }
            QueryProductDetailsParams build = builder.setProductList(arrayList).build();
            // The return keeps the fallback below from also running once the query has been
            // issued.
            billingClient.queryProductDetailsAsync(build, this.listener);
            return;
        }
        // Billing client not ready yet: hand over to the fallback on the worker executor
        this.context.utilsProvider.getWorkerExecutor().execute(new ProductDetailsFallbackTask(this.context, this.listener));
    }
}
