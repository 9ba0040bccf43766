/*
 * Wraps a reply whose JSON "data" array becomes a list of CheckOutReservApi; a missing key gives
 * null, whereas an empty array gives an empty list.
 */
package ru.telnelio.wine.service.api.responses.check_out

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservApi

data class CheckOutStoresReservResponse(

        @SerializedName("data")
        val data: List<CheckOutReservApi>?)
    : BaseResponse()
