/*
 * Groups CheckOutReservItemApi entries under one point id in a JSON object; items may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutReservApi (
    @SerializedName("point_id")
    val pointId: Long,
    @SerializedName("items")
    val items: List<CheckOutReservItemApi>?
)
