/*
 * Forwards forEachEntry, with its write flag and consumer, to EntryFetchHelper unchanged.
 */
package app.db;

import lambda.OneArgFunction;

public abstract class TransactionHelper {
    public static final void forEachEntry(androidx.collection.a_2 transaction, boolean write, OneArgFunction consumer) {
        EntryFetchHelper.forEachEntry(transaction, write, consumer);
    }
}
