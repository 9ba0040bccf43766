/*
 * Holds one wine characteristic as a Realm object, copied field for field from a
 * UserWineProfileApi by mapFromApi and turned into a WineCharacteristic by mapToEntity.
 */
package ru.telnelio.wine.service.repository.entities.database.user

import entity.WineCharacteristic
import io.realm.RealmObject
import ru.telnelio.wine.service.repository.entities.api.user.UserWineProfileApi

/**
 * Every argument has a default, so Realm gets its no-argument constructor; value and score then
 * start at 0 and 0.0, while the text fields start null.
 */
open class UserWineProfileDB(
    name: String? = null,
    value: Int = 0,
    score: Double = 0.0,
    type: String? = null,
    code: String? = null,
    text: String? = null
) : RealmObject() {
    var name: String? = name
    var value: Int = value
    var score: Double = score
    var type: String? = type
    var code: String? = code
    var text: String? = text

    fun mapToEntity() = WineCharacteristic(
        name = name,
        value = value,
        score = score,
        type = type,
        code = code,
        text = text
    )

    companion object {
        @JvmStatic
        fun mapFromApi(wineCharacteristic: UserWineProfileApi?): UserWineProfileDB? {
            // Null input gives null, so callers must handle a missing profile entry.
            if (wineCharacteristic == null) return null

            return UserWineProfileDB(
                name = wineCharacteristic.getName(),
                value = wineCharacteristic.getValue(),
                score = wineCharacteristic.getScore(),
                type = wineCharacteristic.getType(),
                code = wineCharacteristic.getCode(),
                text = wineCharacteristic.getText()
            )
        }
    }
}
