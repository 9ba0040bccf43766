/*
 * Reacts to a billing result by preparing purchase history work for both product types. Only
 * response code 0, the billing library's OK code, proceeds; any other code does nothing. For inapp
 * and then subs, the task builds a PurchaseHistoryRecord that shares the context's client,
 * utilities and storage. It registers that record in storage.availableRecords and posts a
 * PurchaseHistoryNotifier for it to the UI executor.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingResult;

import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import collections.CollectionUtils2;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class PurchaseHistoryTask extends SafeRunnable {
    public final BillingContext context;
    public final BillingResult billingResult;

    public PurchaseHistoryTask(BillingContext context, BillingResult billingResult) {
        super();
        this.context = context;
        this.billingResult = billingResult;
    }

    @Override
    public final void runSafety() {
        BillingContext context = this.context;
        BillingResult billingResult = this.billingResult;
        if (billingResult.getResponseCode() == 0) {
            String[] elements = new String[]{"inapp", "subs"};
            Iterable iterable = CollectionUtils2.listOf(elements);
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                String type = (String) iterator.next();
                PurchaseHistory storage;
                // The record is added to availableRecords before the notifier is queued, so it is
                // already registered when the notifier runs on the UI executor.
                PurchaseHistoryRecord record = new PurchaseHistoryRecord(context.context, context.billingClient, context.utilsProvider, type, storage = context.storage);
                storage.availableRecords.add(record);
                UtilsProvider utilsProvider = context.utilsProvider;
                Executor executor = utilsProvider.getUiExecutor();
                executor.execute(new PurchaseHistoryNotifier(context, type, record));
            }
        }
    }
}
