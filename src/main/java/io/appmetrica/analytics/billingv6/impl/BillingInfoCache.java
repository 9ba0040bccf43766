/*
 * Keeps billing records in memory, keyed by product id, and mirrors every change to a
 * BillingInfoStorage. The constructor reads the stored records and the first-in-app-check flag
 * once. After that, get reads only the map, while update and markFirstInappCheckOccurred write the
 * full record list and the flag back to storage together.
 */
package io.appmetrica.analytics.billingv6.impl;

import io.appmetrica.analytics.billinginterface.internal.BillingInfo;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoManager;
import io.appmetrica.analytics.billinginterface.internal.storage.BillingInfoStorage;

import collections.CollectionUtils2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BillingInfoCache implements BillingInfoManager {
    public final BillingInfoStorage storage;
    /**
     * LinkedHashMap keeps first-insertion order, so saved lists follow load order, with new
     * product ids appended at the end. A later record with an existing productId replaces the
     * earlier one in its original position.
     */
    public final LinkedHashMap billingInfoByProductId;
    public boolean firstInappCheckOccurred;

    public BillingInfoCache(BillingInfoStorage storage) {
        this.storage = storage;
        this.firstInappCheckOccurred = storage.isFirstInappCheckOccurred();
        Iterable billingInfo = storage.getBillingInfo();
        LinkedHashMap destination = new LinkedHashMap();
        for (Object element : billingInfo) {
            BillingInfo billingInfo2 = (BillingInfo) element;
            destination.put(billingInfo2.productId, billingInfo2);
        }
        this.billingInfoByProductId = destination;
    }

    @Override
    public final BillingInfo get(String str) {
        return (BillingInfo) this.billingInfoByProductId.get(str);
    }

    @Override
    public final boolean isFirstInappCheckOccurred() {
        return this.firstInappCheckOccurred;
    }

    @Override
    public final void markFirstInappCheckOccurred() {
        // Guarded so storage is written only on the first false-to-true transition; repeated calls
        // do nothing.
        if (!this.firstInappCheckOccurred) {
            this.firstInappCheckOccurred = true;
            Collection values = this.billingInfoByProductId.values();
            this.storage.saveInfo(CollectionUtils2.toList(values), this.firstInappCheckOccurred);
        }
    }

    @Override
    public final void update(Map<String, ? extends BillingInfo> map) {
        // Incoming entries are keyed by each value's productId, not by the map's own keys.
        // Products absent from the map keep their cached record, and an empty map still rewrites
        // storage with the unchanged list.
        Collection<? extends BillingInfo> billingInfoValues = map.values();
        for (BillingInfo billingInfo : billingInfoValues) {
            this.billingInfoByProductId.put(billingInfo.productId, billingInfo);
        }
        Collection values = this.billingInfoByProductId.values();
        this.storage.saveInfo(CollectionUtils2.toList(values), this.firstInappCheckOccurred);
    }
}
