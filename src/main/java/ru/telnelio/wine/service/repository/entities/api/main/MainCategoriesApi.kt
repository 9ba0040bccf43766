/*
 * Gson model of one main-screen category with colors, icons, a deeplink, an id and a name.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

/**
 * Only deeplink and icoPdf are nullable. The icoPdf and icoSvg keys are camelCase, unlike the
 * snake_case color keys.
 */
data class MainCategoriesApi(
        @SerializedName("background_color")
        val background_color: String,

        @SerializedName("background_tap_color")
        val background_tap_color: String,

        @SerializedName("deeplink")
        val deeplink: String?,

        @SerializedName("icoPdf")
        val icoPdf: String?,

        @SerializedName("icoSvg")
        val icoSvg: String,

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String
)
