/*
 * Holds one banner as parsed by Gson from a JSON object, with each property bound to its
 * snake_case key through SerializedName. All twenty properties are nullable Strings, so a key
 * missing from the payload comes through as null rather than failing the parse.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings, not the Kotlin names, decide which JSON keys fill each field, so
 * properties can be renamed freely but editing an annotation value stops that key from being read.
 */
data class BannerDataApi (
    @SerializedName("title") val title: String?,
    @SerializedName("color_banner") val colorBanner: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("left_button_color") val leftButtonColor: String?,
    @SerializedName("left_button_color_tap") val leftButtonColorTap: String?,
    @SerializedName("left_button_text") val leftButtonText: String?,
    @SerializedName("left_button_text_color") val leftButtonTextColor: String?,
    @SerializedName("left_button_text_color_tap") val leftButtonTextColorTap: String?,
    @SerializedName("right_button_color") val rightButtonColor: String?,
    @SerializedName("right_button_color_tap") val rightButtonColorTap: String?,
    @SerializedName("right_button_text") val rightButtonText: String?,
    @SerializedName("right_button_text_color") val rightButtonTextColor: String?,
    @SerializedName("right_button_text_color_tap") val rightButtonTextColorTap: String?,
    @SerializedName("shield_id") val shieldId: String?,
    @SerializedName("title_color") val titleColor: String?,
    @SerializedName("banner_image") val bannerImage: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("banner_id") val bannerId: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("cart_banner_title") val cartBannerTitle: String?
)
