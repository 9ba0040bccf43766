/*
 * Persists a bitrixId, a year and two availability flags as a Realm object, built from VintageApi
 * in mapFromApi and turned into Vintage in mapToEntity.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.Vintage
import tk.VintageApi

open class VintageDB(var bitrixId: Long = 0,
                     var year: String? = "",
                     var available: Boolean = false,
                     var reserved: Boolean = false
) : RealmObject() {

    fun mapToEntity(): Vintage {
        return with(this) {
            Vintage(
                    bitrixId = bitrixId,
                    year = year ?: "",
                    available = available,
                    reserved = reserved
            )
        }
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: VintageApi?): VintageDB? {
            // A null input returns null rather than a default record.
            if (api == null) return null
            return VintageDB(
                    bitrixId = api.bitrixId,
                    year = api.year,
                    available = api.available,
                    reserved = api.reserved
            )
        }
    }
}
