/*
 * Holds a grape's name and deeplink as a Realm object, copied field for field from the API model
 * and out to the entity.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.GrapeEntity
import tk.GrapeEntryApi

open class GrapeEntryDB(var name: String? = null,
                      var deeplink: String? = null) : RealmObject() {

    fun mapToEntity() = GrapeEntity(
            name = name,
            deeplink = deeplink
    )

    companion object {
        // A null API model yields null rather than an empty row.
        @JvmStatic
        fun mapFromApi(api: GrapeEntryApi?) = if (api == null) {
            null
        } else {
            GrapeEntryDB(
                    name = api.name,
                    deeplink = api.deeplink)
        }
    }
}
