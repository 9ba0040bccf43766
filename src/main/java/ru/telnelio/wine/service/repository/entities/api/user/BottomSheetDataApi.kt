/*
 * Holds one bottom sheet's fields parsed by Gson from JSON, each nullable so absent keys yield
 * null.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name bottomSheetId reads the key bottomsheet_id, written without an underscore.
 */
data class BottomSheetDataApi (
    @SerializedName("button_color") val buttonColor: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("button_text_color") val buttonTextColor: String?,
    @SerializedName("shield_id") val shieldId: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("bottomsheet_id") val bottomSheetId: String?
)
