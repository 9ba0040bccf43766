/*
 * data defaults to null, so Kotlin emits a no-arg constructor. Gson can use it, and data stays
 * null when "data" is absent.
 */
package ru.telnelio.wine.service.api.responses.user.orders

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.orders.OrderDetailedApi

data class OrderDetailResponse(
    @SerializedName("data") val data: OrderDetailedApi? = null
) : BaseResponse()
