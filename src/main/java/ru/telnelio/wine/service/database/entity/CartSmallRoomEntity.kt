/*
 * Plain value holder pairing an id and a bitrixId with a quantity.
 */
package ru.telnelio.wine.service.database.entity

data class CartSmallRoomEntity(
    val id: Int,
    val bitrixId: Int,
    val quantity: Int
)
