/*
 * Stores a loyalty response in Realm and converts it both ways. mapFromApi builds the stored copy
 * item by item through ResponseLoyaltyItemsDB, and mapToEntity turns it into the domain
 * LoyaltyEntity.
 */
package ru.telnelio.wine.service.repository.entities.database.bonus

import io.realm.RealmList
import io.realm.RealmObject
import loyaltyapi.LoyaltyResponseApi
import loyaltydomain.LoyaltyEntity
import loyaltydomain.LoyaltyItemEntity

open class ResponseLoyaltyDB(
    var total: String? = null,
    var items: RealmList<ResponseLoyaltyItemsDB>? = null
) : RealmObject() {

    companion object {
        @JvmStatic
        fun mapFromApi(api: LoyaltyResponseApi?): ResponseLoyaltyDB? {
            if (api == null) {
                return null
            }
            val listItem = RealmList<ResponseLoyaltyItemsDB>()

            // A null API items list still produces an empty RealmList rather than null.
            api.items?.map {
                listItem.add(ResponseLoyaltyItemsDB.mapFromApi(it))
            }

            return ResponseLoyaltyDB(
                api.total,
                listItem
            )
        }
    }

    fun mapToEntity(): LoyaltyEntity {
        return LoyaltyEntity(
            total,
            mutableListOf<LoyaltyItemEntity>().apply {
                items?.map {
                    // Null elements are skipped, and a null items field gives the entity an empty
                    // list.
                    it?.mapToEntity()?.let { it1 -> add(it1) }
                }
            }
        )
    }
}
