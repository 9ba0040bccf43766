/*
 * Holds a chat image's "url" and "preview" strings, either of which may be null.
 */
package ru.telnelio.wine.service.api.responses.chat

import com.google.gson.annotations.SerializedName

data class ChatImgDataApi(
    @SerializedName("url")
    val url: String?,
    @SerializedName("preview")
    val preview: String?
)
