/*
 * Maps the "data" key to a nested MainSelmeTroApi holding several texts, a deeplink and optional
 * images, alongside the fields inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class MainSelmeTroResponse(
    @SerializedName("data") val data: MainSelmeTroApi?
) : BaseResponse() {

    /**
     * Each snake_case JSON key maps to a camelCase property, and only the two image fields are
     * declared nullable.
     */
    data class MainSelmeTroApi(
        @SerializedName("additional_text") val additionalText: String,
        @SerializedName("banner_text") val bannerText: String,
        @SerializedName("button_text") val buttonText: String,
        @SerializedName("deeplink") val deeplink: String,
        @SerializedName("text") val text: String,
        @SerializedName("title") val title: String,
        @SerializedName("background_image") val backgroundImage: String?,
        @SerializedName("image") val image: String?
    )
}
