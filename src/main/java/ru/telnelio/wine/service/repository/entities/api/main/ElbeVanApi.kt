/*
 * Gson maps a text, image and deeplink into this holder, each nullable and mutable.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class ElbeVanApi(
    @SerializedName("text") var text: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("deeplink") var deeplink: String?
)
