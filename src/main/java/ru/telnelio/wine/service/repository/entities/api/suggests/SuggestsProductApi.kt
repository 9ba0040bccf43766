/*
 * Holds one suggested product that Gson reads from JSON, with each property bound to its
 * snake_case key.
 */
package ru.telnelio.wine.service.repository.entities.api.suggests

import com.google.gson.annotations.SerializedName

/**
 * Only title has no default, so Kotlin callers must always pass it; four properties are exposed to
 * Java as plain fields.
 */
data class SuggestsProductApi(
    @JvmField
    @SerializedName("id")
    val id: Int = 0,
    @JvmField
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @JvmField
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @JvmField
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("score")
    val score: Double = 0.0,
    @SerializedName("title")
    val title: String
)
