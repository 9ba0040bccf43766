/*
 * Leaf content of a nested block: a value, a type, a title and an optional integer font size for
 * that title, each null when missing.
 */
package ru.telnelio.wine.service.repository.entities.api.user.discount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyProgramInfoWrapperBlockContentApi(
    @SerializedName("content_value") val contentValue: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("title_value") val titleValue: String?,
    @SerializedName("title_value_font_size") val titleValueFontSize: Int?
)
