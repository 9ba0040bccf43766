/*
 * Models one tab for Gson, keyed by categoryId, grouping a nullable list of MainProductApi items
 * with an optional name and deep link.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class MainTabApi(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("deeplink")
    val deepLink: String? = null,
    @SerializedName(value = "items")
    val items: List<MainProductApi>?
)
