/*
 * Maps a response body whose "data" key holds one ElbeVanApi object, or null, alongside the fields
 * inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.main.ElbeVanApi

data class ElbeVanResponse (
    @SerializedName("data")
    val data: ElbeVanApi?
) : BaseResponse()
