/*
 * Models a named block for Gson, with an optional deep link and tabs whose items carry
 * MainProductApi products.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class MainProductDataApi(
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "tabs")
    val tabs: List<MainTabApi>? = null,
    @SerializedName(value = "deeplink")
    val deepLink: String? = null
)
