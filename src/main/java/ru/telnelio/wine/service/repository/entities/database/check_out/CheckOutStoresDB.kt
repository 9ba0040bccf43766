/*
 * Realm-persisted list of checkout stores, converted from the API model and to the domain entity
 * through StoreDB's own mappers.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out

import api.CheckOutStoresApi
import entity.CheckOutStores
import io.realm.RealmList
import io.realm.RealmObject
import ru.telnelio.wine.service.repository.entities.database.store.StoreDB

open class CheckOutStoresDB(
    var stores: RealmList<StoreDB>? = null
) : RealmObject() {
    /**
     * A null list becomes an empty list, and null elements or null mappings are dropped.
     */
    fun mapToEntity(): CheckOutStores = CheckOutStores(stores = stores
        ?.mapNotNull { it?.mapToEntity() } ?: arrayListOf())

    companion object {
        @JvmStatic
        fun mapFromApi(api: CheckOutStoresApi?): CheckOutStoresDB? = api?.let {
            CheckOutStoresDB(stores = RealmList<StoreDB>().apply {
                // A null API store list still yields an empty RealmList.
                it.stores?.forEach { store ->
                    add(StoreDB.mapFromApi(store))
                }
            })
        }
    }
}
