/*
 * Keeps a user's manager profile in Realm and sits between the API model and the domain
 * UserManagerProfile. Data comes in through mapFromApi, is held in the mutable fields below, and
 * leaves through mapToEntity as a new domain object. The text fields are nullable and are carried
 * through unchanged. isWorkTime is the only non-null field and defaults to false.
 */
package ru.telnelio.wine.service.repository.entities.database.user

import io.realm.RealmObject
import ru.telnelio.wine.service.repository.entities.api.user.UserManagerProfileApi
import profile.UserManagerProfile

open class UserManagerProfileDB(
    managerCode: String? = null,
    email: String? = null,
    photo: String? = null,
    name: String? = null,
    surname: String? = null,
    phone: String? = null,
    startWorkTime: String? = null,
    endWorkTime: String? = null,
    isWorkTime: Boolean = false,
): RealmObject() {

    companion object {
        /**
         * Lets Java code call this as a static method on UserManagerProfileDB.
         */
        @JvmStatic
        fun mapFromApi(api: UserManagerProfileApi?): UserManagerProfileDB? {
            // A missing API profile gives null rather than an empty record, so callers must handle
            // the case where there is no manager.
            if (api == null) {
                return null
            }
            return UserManagerProfileDB(
                managerCode = api.managerCode,
                email = api.email,
                photo = api.photo,
                name = api.name,
                surname = api.surname,
                phone = api.phone,
                startWorkTime = api.startWorkTime,
                endWorkTime = api.endWorkTime,
                isWorkTime = api.isWorkTime
            )
        }
    }

    var managerCode: String? = null
    var email: String? = null
    var photo: String? = null
    var name: String? = null
    var surname: String? = null
    var phone: String? = null
    var startWorkTime: String? = null
    var endWorkTime: String? = null
    var isWorkTime: Boolean = false

    /**
     * The constructor parameters are not properties, so this block copies them into the fields
     * that Realm persists.
     */
    init {
        this.managerCode = managerCode
        this.email = email
        this.photo = photo
        this.name = name
        this.surname = surname
        this.phone = phone
        this.startWorkTime = startWorkTime
        this.endWorkTime = endWorkTime
        this.isWorkTime = isWorkTime
    }

    /**
     * Copies the current field values into a new domain object, so later changes to this record do
     * not reach the returned profile.
     */
    fun mapToEntity(): UserManagerProfile {
        return UserManagerProfile(
            managerCode = this.managerCode,
            email = this.email,
            photo = this.photo,
            name = this.name,
            surname = this.surname,
            phone = this.phone,
            startWorkTime = this.startWorkTime,
            endWorkTime = this.endWorkTime,
            isWorkTime = this.isWorkTime
        )
    }
}
