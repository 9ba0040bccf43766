/*
 * Stores a name, hint text and the nullable icoPdf and icoSvg fields as a Realm object, built from
 * SpecialCharacteristicApi in mapFromApi and turned into SpecialCharacteristic in mapToEntity,
 * with fields copied one to one.
 */
package ru.telnelio.wine.service.repository.entities.database.product

import io.realm.RealmObject
import nl.SpecialCharacteristic
import tk.SpecialCharacteristicApi

/**
 * name and hintText default to empty strings while icoPdf and icoSvg default to null, and
 * mapToEntity passes any nulls through unchanged.
 */
open class SpecialCharacteristicDB(var name: String = "",
                                   var hintText: String = "",
                                   var icoPdf: String? = null,
                                   var icoSvg: String? = null
) : RealmObject() {

    fun mapToEntity(): SpecialCharacteristic {
        return with(this) {
            SpecialCharacteristic(
                    name = name,
                    hintText = hintText,
                    icoPdf = icoPdf,
                    icoSvg = icoSvg
            )
        }
    }

    companion object {
        @JvmStatic
        fun mapFromApi(api: SpecialCharacteristicApi?): SpecialCharacteristicDB? {
            if (api == null) return null
            return SpecialCharacteristicDB(
                    name = api.name,
                    hintText = api.hintText,
                    icoPdf = api.icoPdf,
                    icoSvg = api.icoSvg
            )
        }
    }
}
