/*
 * Maps the "data" key to a nullable list of MainSamplingApi items, alongside the fields inherited
 * from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.main.MainSamplingApi

data class MainSamplingResponse (
    @SerializedName("data")
    val data: List<MainSamplingApi>?
) : BaseResponse()
