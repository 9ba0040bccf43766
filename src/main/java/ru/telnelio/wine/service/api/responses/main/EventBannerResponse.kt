/*
 * Reads one event banner from the data object, with its name, text, image and link, plus the text
 * and colors of its button.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class EventBannerResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {

    /**
     * Colors are paired with what they paint: the name, the text, and the button's background and
     * label. link_type stays a raw string beside link.
     */
    data class Data(
        @SerializedName("button_color")
        val buttonColor: String,
        @SerializedName("button_text")
        val buttonText: String,
        @SerializedName("button_text_color")
        val buttonTextColor: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("link_type")
        val linkType: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("name_color")
        val nameColor: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("text_color")
        val textColor: String,
    )
}
