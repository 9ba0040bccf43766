/*
 * Realm-stored holder for a profile's pending personal-data change message, built from the API
 * response's NewMessages section; a null section gives null, not an empty object.
 */
package ru.telnelio.wine.service.repository.entities.database.user

import api.UserProfileResponse
import io.realm.RealmObject

open class UserProfileNewMessagesDB(
        var changePersonalData: String? = null
) : RealmObject() {

            companion object {

                @JvmStatic
                fun mapFromApi(messages: UserProfileResponse.NewMessages?): UserProfileNewMessagesDB? {
                    return messages?.let {
                        UserProfileNewMessagesDB(
                                changePersonalData = it.changePersonalData
                        )
                    }
                }
            }
        }
