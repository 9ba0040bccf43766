/*
 * Stores the miles and bonus description texts shown at checkout as a Realm record and copies them
 * field for field to the entity and from the API form, keeping nulls as they are.
 */
package ru.telnelio.wine.service.repository.entities.database.check_out

import io.realm.RealmObject
import oi.CheckOutBonusMessagesApi
import sj.CheckOutBonusMessage

open class CheckOutBonusMessagesDB(
    var milesDescription: String? = null,
    var bonusDescription: String? = null,
) : RealmObject() {

    fun mapToEntity(): CheckOutBonusMessage {
        return CheckOutBonusMessage(
            milesDescription = milesDescription,
            bonusDescription = bonusDescription
        )
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: CheckOutBonusMessagesApi?): CheckOutBonusMessagesDB? {
            // A null API object yields a null record, not one with empty texts.
            if (api == null) return null
            return CheckOutBonusMessagesDB(
                milesDescription = api.milesDescription,
                bonusDescription = api.bonusDescription,
            )
        }
    }
}
