/*
 * Models one entry for Gson, with an id, name, icoSvg string, image and deep link; every field is
 * nullable and has no default.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class MainSamplingApi(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icoSvg")
    val icoSvg: String?,
    @SerializedName("deeplink")
    val deepLink: String?,
    @SerializedName("image")
    val image: String?
)
