/*
 * Gson fills each property from its JSON key. The icon keys icoPdf and icoSvg are camelCase, while
 * hint_text is snake_case.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class SpecialCharacteristicApi(
    @SerializedName("name")
    val name: String,

    @SerializedName("hint_text")
    val hintText: String,

    @SerializedName("icoPdf")
    val icoPdf: String,

    @SerializedName("icoSvg")
    val icoSvg: String
)
