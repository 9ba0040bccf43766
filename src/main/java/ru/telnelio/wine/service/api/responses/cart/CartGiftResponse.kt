/*
 * Wraps a server reply whose "data" JSON key Gson maps onto a nullable CartGiftApi, next to the
 * members inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.cart

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.cart.CartGiftApi

@Keep
data class CartGiftResponse(
    @SerializedName("data")
    val data: CartGiftApi?
): BaseResponse()
