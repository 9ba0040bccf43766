/*
 * Describes a shield label and its tooltip as received in JSON. Each Kotlin property is bound to a
 * snake_case key through @SerializedName. Colors, texts and the icon are all kept as raw strings.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * Only tooltipText and shieldIcon are declared nullable, so a response may leave out the tooltip
 * text and the icon.
 */
data class ShieldApiData (
    @SerializedName("shield_id")
    val shieldId: String,
    @SerializedName("tooltip_text_color")
    val tooltipTextColor: String,
    @SerializedName("tooltip_button_text")
    val tooltipButtonText: String,
    @SerializedName("tooltip_button_text_color")
    val tooltipButtonTextColor: String,
    @SerializedName("shield_color")
    val shieldColor: String,
    @SerializedName("shield_text_color")
    val shieldTextColor: String,
    @SerializedName("shield_label")
    val shieldLabel: String,
    @SerializedName("tooltip_text")
    val tooltipText: String?,
    @SerializedName("shield_icon")
    val shieldIcon: String?
)
