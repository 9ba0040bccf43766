/*
 * Gson model of an event certificate banner, carrying images, text, a button label and a link with
 * its type.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

/**
 * The link and link_type values arrive as plain nullable strings, and nothing here checks or
 * restricts them.
 */
data class EventCertificateBannerApi(
    @SerializedName("background_image")
    val backgroundImage: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("button_text")
    val buttonText: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("link_type")
    val linkType: String?
)
