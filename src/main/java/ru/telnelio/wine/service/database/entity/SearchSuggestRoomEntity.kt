/*
 * Pairs a suggestion string with a Long timestamp, and data-class equality requires both to match.
 */
package ru.telnelio.wine.service.database.entity

data class SearchSuggestRoomEntity(
    val name: String,
    val timestamp: Long
)
