/*
 * Gson parses the "data" key into OrderData. Since data defaults to null, a no-arg constructor
 * exists and a missing key leaves null.
 */
package ru.telnelio.wine.service.api.responses.user.orders

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.orders.OrderData

data class OrdersResponse(
    @SerializedName("data") val data: OrderData? = null
) : BaseResponse()
