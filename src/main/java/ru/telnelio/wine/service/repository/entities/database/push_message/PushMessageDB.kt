/*
 * Stores a received push message as a Realm object, with every field defaulting to an empty or
 * zero value, so a construction with no arguments yields a blank record.
 */
package ru.telnelio.wine.service.repository.entities.database.push_message

import io.realm.RealmObject

open class PushMessageDB(
    id: String = "",
    title: String = "",
    message: String = "",
    deeplink: String = "",
    isRead: Boolean = false,
    receivedTimestamp: Long = 0L
): RealmObject() {

    var id: String = ""
    var title: String = ""
    var message: String = ""
    var deeplink: String = ""
    var isRead: Boolean = false
    var receivedTimestamp: Long = 0L

    /**
     * The constructor parameters are plain arguments, not properties, so this block is what puts
     * them into the persisted fields.
     */
    init {
        this.id = id
        this.title = title
        this.message = message
        this.deeplink = deeplink
        this.isRead = isRead
        this.receivedTimestamp = receivedTimestamp
    }
}
