/*
 * Realm-persisted reservation item linking an offer id to a quantity, mapped from the API model
 * and back to the domain entity. Both fields default to zero, giving Realm the no-argument
 * constructor it needs.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out

import api.CheckOutReservItemApi
import entity.CheckOutReservItem
import io.realm.RealmObject

open class CheckOutReservItemDB(
    var offerId: Long = 0,
    var quantity: Int = 0
) : RealmObject() {
    fun mapToEntity(): CheckOutReservItem = CheckOutReservItem(
        offerId = offerId,
        quantity = quantity
    )

    companion object {
        @JvmStatic
        fun mapFromApi(api: CheckOutReservItemApi?): CheckOutReservItemDB? {
            // A null API item maps to null.
            return api?.let {
                CheckOutReservItemDB(
                    offerId = it.offerId, quantity = it.quantity
                )
            }
        }
    }
}
