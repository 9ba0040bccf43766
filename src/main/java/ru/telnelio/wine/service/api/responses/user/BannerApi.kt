/*
 * Describes one banner read from snake_case JSON keys such as background_image and referer_id.
 */
package ru.telnelio.wine.service.api.responses.user

import com.google.gson.annotations.SerializedName

/**
 * Only title is non-nullable; every other field defaults to null when its key is missing.
 */
data class BannerApi(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("background_image") val backgroundImage: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("referer_id") val refererId: String? = null
)
