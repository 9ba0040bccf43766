/*
 * Pairs an offer id with a quantity and serves as the element type of CheckOutReservApi.items.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutReservItemApi (
    @SerializedName("offer_id")
    val offerId: Long,
    @SerializedName("quantity")
    val quantity: Int
)
