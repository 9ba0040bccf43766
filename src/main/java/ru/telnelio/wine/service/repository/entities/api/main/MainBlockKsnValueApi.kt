/*
 * Gson model of one named item with an image, a deeplink and button text.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

/**
 * Keys match the property names, except button_text for buttonText.
 */
data class MainBlockKsnValueApi(
                @SerializedName("name")
        val name: String?,

                @SerializedName("deeplink")
        val deeplink: String?,

                @SerializedName("image")
        val image: String?,

                @SerializedName("button_text")
        val buttonText: String?
)
