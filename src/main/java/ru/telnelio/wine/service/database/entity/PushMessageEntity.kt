/*
 * Holds one push message: its text fields, deeplink, read flag and receive time.
 */
package ru.telnelio.wine.service.database.entity

data class PushMessageEntity(
    val id: String,
    val title: String,
    val message: String,
    val deeplink: String,
    val isRead: Boolean,
    val receivedTimestamp: Long
)
