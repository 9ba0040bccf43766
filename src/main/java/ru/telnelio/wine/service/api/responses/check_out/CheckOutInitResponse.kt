/*
 * Wraps a checkout reply whose JSON "data" object Gson maps onto CheckOutInitApi; data is null
 * when the key is absent.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutInitApi

data class CheckOutInitResponse(

        @SerializedName("data")
        val data: CheckOutInitApi?)
    : BaseResponse()
