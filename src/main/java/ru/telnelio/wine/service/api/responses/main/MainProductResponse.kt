/*
 * Maps the "data" key to a MainProductDataApi, alongside the fields inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.main.MainProductDataApi

data class MainProductResponse(
    @SerializedName("data")
    val data: MainProductDataApi? = null
) : BaseResponse()
