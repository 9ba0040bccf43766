/*
 * Wraps a checkout reply whose JSON "data" object Gson maps onto CheckOutPostApi, keeping the
 * BaseResponse fields; data may be null.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutPostApi

data class CheckOutPostResponse(

        @SerializedName("data")
        val data: CheckOutPostApi?

) : BaseResponse()
