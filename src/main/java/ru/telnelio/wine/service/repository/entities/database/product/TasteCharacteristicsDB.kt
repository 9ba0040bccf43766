/*
 * Persists a nullable name and code plus an integer value as a Realm object, mapped from
 * TasteCharacteristicsApi and to TasteCharacteristics with all three fields copied as is.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.TasteCharacteristics
import tk.TasteCharacteristicsApi

/**
 * value defaults to 0, so a record made through the no-argument constructor Realm uses reads 0
 * until it is set.
 */
open class TasteCharacteristicsDB(var name: String? = null,
                                  var value: Int = 0,
                                  var code: String? = null
) : RealmObject() {

    fun mapToEntity(): TasteCharacteristics {
        return with(this) {
            TasteCharacteristics(
                    name = name,
                    value = value,
                    code = code
            )
        }
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: TasteCharacteristicsApi?): TasteCharacteristicsDB? {
            if (api == null) return null
            return TasteCharacteristicsDB(
                    name = api.name,
                    value = api.value,
                    code = api.code
            )
        }
    }
}
