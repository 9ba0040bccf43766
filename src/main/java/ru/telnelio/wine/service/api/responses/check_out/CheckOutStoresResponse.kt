/*
 * Wraps a checkout reply whose JSON "data" object Gson maps onto CheckOutStoresApi, keeping the
 * BaseResponse fields; data may be null when absent.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutStoresApi

data class CheckOutStoresResponse(

        @SerializedName("data")
        val data: CheckOutStoresApi?)
    : BaseResponse()
