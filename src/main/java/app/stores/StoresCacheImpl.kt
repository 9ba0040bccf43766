/*
 * Keeps the shop list in a MutableStateFlow that saveStores overwrites and observeStores exposes
 * read-only, starting from an empty list.
 */
package app.stores

import app.model.StoreModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Held in memory; each save replaces the whole list.
 */
class StoresCacheImpl : StoresCache {
    private val stores = MutableStateFlow(emptyList<StoreModel>())

    override fun observeStores(): Flow<List<StoreModel>> = stores.asStateFlow()

    override suspend fun saveStores(stores: List<StoreModel>) {
        // StateFlow skips a value equal to the current one, so saving an equal list reaches no
        // collector.
        this.stores.value = stores
    }
}
