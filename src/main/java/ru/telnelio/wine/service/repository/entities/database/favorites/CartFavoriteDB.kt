/*
 * Persists a cart favorite as a Realm row: mapFromApi copies an API model in, and mapToEntity
 * copies id, bitrixId and quantity back out unchanged.
 */
package ru.telnelio.wine.service.repository.entities.database.favorites

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import ll.CartFavoriteEntity
import nk.CartFavoriteApi

open class CartFavoriteDB(@PrimaryKey
                          var id: Int = 0,
                          var bitrixId: Int = 0,
                          var quantity: Int = 0) : RealmObject() {

    fun mapToEntity() = CartFavoriteEntity(
            id = id,
            bitrixId = bitrixId,
            quantity = quantity
    )

    companion object {
        // Takes a non-null API model, so unlike the product mappers it never returns null.
        @JvmStatic
        fun mapFromApi(api: CartFavoriteApi) = CartFavoriteDB(
                id = api.id,
                bitrixId = api.bitrixId,
                quantity = api.quantity
        )
    }
}
