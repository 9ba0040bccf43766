/*
 * Stores five string fields as a Realm object and maps them both ways: mapFromApi builds a stored
 * copy from a GalvaVelApi, and mapToEntity returns a GalvaVel with each field copied unchanged.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.GalvaVel
import tk.GalvaVelApi

/**
 * Defaults on every parameter give Kotlin the no-argument constructor that Realm requires, and the
 * class stays open as Realm needs.
 */
open class GalvaVelDB(var comment: String = "",
                          var expertName: String = "",
                          var imageName: String = "",
                          var position: String = "",
                          var title: String = ""
) : RealmObject() {

    fun mapToEntity(): GalvaVel {
        return with(this) {
            GalvaVel(
                    comment = comment,
                    expertName = expertName,
                    imageName = imageName,
                    position = position,
                    title = title
            )
        }
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: GalvaVelApi?): GalvaVelDB? {
            // A null input returns null, not an empty record, so callers must handle the missing
            // case.
            if (api == null) return null
            return GalvaVelDB(
                    comment = api.comment,
                    expertName = api.expertName,
                    imageName = api.imageName,
                    position = api.position,
                    title = api.title
            )
        }
    }
}
