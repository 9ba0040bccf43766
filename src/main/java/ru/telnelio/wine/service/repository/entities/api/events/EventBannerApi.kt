/*
 * Gson model of an event banner's JSON, mapping its snake_case keys onto Kotlin properties.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON leaves that property null.
 */
data class EventBannerApi(
    @SerializedName("title")
    val title: String?,
    @SerializedName("background_image")
    val backgroundImage: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("deeplink")
    val deeplink: String?
)
