/*
 * Persists the checkout delivery price list and its message in Realm, built from the API response
 * and turned back into the app entity.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out

import io.realm.RealmList
import io.realm.RealmObject
import ru.telnelio.wine.service.api.responses.check_out.CheckOutDeliveryPriceApi
import sj.CheckOutDeliveryPrice

open class CheckOutDeliveryPriceDB(
    var deliveryPrices: RealmList<Int> = RealmList(),
    var message: String = "",
) : RealmObject() {

    fun mapToEntity(): CheckOutDeliveryPrice {
        return CheckOutDeliveryPrice(deliveryPrices = this.deliveryPrices, message = this.message)
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: CheckOutDeliveryPriceApi): CheckOutDeliveryPriceDB {
            val realmIntList = RealmList<Int>()
            // Realm list fields must be a RealmList, so the API prices are copied into a new one
            // first.
            realmIntList.addAll(api.getDeliveryPrices())
            return CheckOutDeliveryPriceDB(deliveryPrices = realmIntList, message = api.getMess())
        }
    }
}
