/*
 * Gson maps four string keys describing an order banner onto these properties.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName

/**
 * All four properties are non-null and have no defaults, so Kotlin callers must pass each one.
 */
data class OrderFlocktoryApi(@SerializedName("banner_image") val bannerImage: String,
                             @SerializedName("color_banner_background") val colorBannerBackground: String,
                             @SerializedName("color_top_text") val colorTopText: String,
                             @SerializedName("top_text") val topText: String)
