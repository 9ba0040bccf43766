/*
 * Pairs a search suggestion's text with a timestamp, both required.
 */
package ru.telnelio.wine.service.database.entity

data class SearchSuggestEntity(
    val name: String,
    val timestamp: Long
)
