/*
 * Gson model of a catalogue category: name, deeplink, image and colour strings that may be absent,
 * plus three layout flags.
 */
package ru.telnelio.wine.service.repository.entities.api.categories

import com.google.gson.annotations.SerializedName

/**
 * The three flags default to false, so a response that omits those keys yields false.
 */
data class CategoryApi(
    @SerializedName("category_id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("sub_cat") val subCat: Boolean = false,
    @SerializedName("from_front_image_flag") val fromFrontImageFlag: Boolean = false,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("long_block") val longBlock: Boolean = false,
    @SerializedName("background_image") val backgroundImage: String?
)
