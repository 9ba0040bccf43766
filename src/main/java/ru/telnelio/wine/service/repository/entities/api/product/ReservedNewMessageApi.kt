/*
 * Holds the two texts returned for a successful reservation, either of which may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class ReservedNewMessageApi(
    @SerializedName("successfully_reserved")
    val successfullyReserved: String?,
    @SerializedName("successfully_reserved_description")
    val successfullyReservedDescription: String?
)
