/*
 * Payload of the delivery price reply: integer prices read from "delivery_prices" and the "mess"
 * string.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutDeliveryPriceApi(
        @SerializedName("delivery_prices")
        val deliveryPrices: List<Int>,
        @SerializedName("mess")
        val mess: String)
