/*
 * Wraps a single Long id, and two instances are equal when their ids match.
 */
package ru.telnelio.wine.service.database.entity

data class FavoriteProductEntity(
    val id: Long
)
