/*
 * Wraps a checkout reply whose JSON "data" object Gson maps onto CheckOutShopDeliveryApi, keeping
 * the BaseResponse fields; data may be null when absent.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryApi

data class CheckOutShopDeliveryResponse(

        @SerializedName("data")
        val data: CheckOutShopDeliveryApi?)
    : BaseResponse()
