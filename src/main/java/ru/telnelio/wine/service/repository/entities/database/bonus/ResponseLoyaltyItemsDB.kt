/*
 * Realm-stored form of one loyalty entry, with bonuses and date kept as strings and copied field
 * for field from the API model and into the domain entity.
 */
package ru.telnelio.wine.service.repository.entities.database.bonus

import io.realm.RealmObject
import loyaltyapi.LoyaltyItemApi
import loyaltydomain.LoyaltyItemEntity

open class ResponseLoyaltyItemsDB(
    var bonuses: String? = null,
    var date: String? = null
) : RealmObject() {

    companion object {
        @JvmStatic
        fun mapFromApi(api: LoyaltyItemApi?): ResponseLoyaltyItemsDB? {
            // A null API item maps to null, and ResponseLoyaltyDB.mapFromApi adds that result to
            // its list as it is.
            if (api == null) {
                return null
            }

            return ResponseLoyaltyItemsDB(
                api.bonuses,
                api.date
            )
        }
    }

    fun mapToEntity(): LoyaltyItemEntity {
        return LoyaltyItemEntity(
            bonuses,
            date
        )
    }
}
