/*
 * Carries the deeplink and link strings of a converted link, each null when its key is absent.
 */
package ru.telnelio.wine.service.api.responses.link_converter

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class LinkConverterResponseContainer(
    @SerializedName("deeplink") val deeplnik: String? = null,
    @SerializedName("link") val link: String? = null
) : BaseResponse()
