/*
 * Response envelope that reads the purchases page from the JSON key "data", next to whatever
 * BaseResponse adds.
 */
package ru.telnelio.wine.service.api.responses.you_purchaises

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.api.responses.BaseResponse

data class YouPurchasesResponse(
    @SerializedName("data")
    val data: YouPurchasesData? = null
) : BaseResponse()
