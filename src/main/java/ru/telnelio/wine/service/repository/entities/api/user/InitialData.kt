/*
 * Models a JSON payload that Gson maps to this class, nesting DefaultMessageApi under
 * "new_messages" and LinksApi under "links", next to lists and plain strings.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * Only newMessages and links default to null, so Kotlin callers may leave those two out; every
 * other argument must be given, even as null.
 */
data class InitialData(
    @SerializedName("new_messages")
    val newMessages: DefaultMessageApi? = null,
    @SerializedName("hint_for_search")
    val hintsForSearch: List<String>?,
    @SerializedName("shields_data")
    val shieldsData: List<ShieldApiData>?,
    @SerializedName("bottomsheet_data")
    val bottomSheetData: List<BottomSheetDataApi>?,
    @SerializedName("banner_data")
    val bannerData: List<BannerDataApi>?,
    @SerializedName("privacy_policy_url")
    val privacyPolicyUrl: String?,
    @SerializedName("loyalty_process_text")
    val loyaltyProcessText: List<String>?,
    @SerializedName("links")
    val links: LinksApi? = null,
)
