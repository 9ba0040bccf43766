/*
 * Wraps the converter's result from the data key in a BaseResponse, and leaves it null when that
 * key is missing.
 */
package ru.telnelio.wine.service.api.responses.link_converter

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class LinkConverterResponse(
    @SerializedName("data") val data: LinkConverterResponseContainer? = null
) : BaseResponse()
