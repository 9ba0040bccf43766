/*
 * Holds a set of optional text strings read from JSON by Gson, with each property bound by
 * @SerializedName to its snake_case key. Every property is a nullable String, so a key that is
 * missing from the JSON leaves its property null and callers must handle that.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * There are no default values, so a Kotlin caller building this directly must pass all fifteen
 * arguments, nulls included.
 */
data class DefaultMessageApi(
    @SerializedName("sim_scanner_title_first")
    val simScannerTitleFirst: String?,
    @SerializedName("qr_message")
    val qrMessage: String?,
    @SerializedName("sim_qr_rationale")
    val simQrRationale: String?,
    @SerializedName("sim_title_authorization_rationale")
    val simTitleAuthorizationRationale: String?,
    @SerializedName("authorization_text")
    val authorizationText: String?,
    @SerializedName("sim_favorites_empty_rationale")
    val simFavoritesEmptyRationale: String?,
    @SerializedName("sim_title_authorization")
    val simTitleAuthorization: String?,
    @SerializedName("add_points_title")
    val addPointsTitle: String?,
    @SerializedName("add_points_description")
    val addPointsDescription: String?,
    @SerializedName("no_bonuses_at_by_simple")
    val noBonusesAtBySimple: String?,
    @SerializedName("no_notifications")
    val noNotifications: String?,
    @SerializedName("without_discount")
    val withoutDiscount: String?,
    @SerializedName("without_discount_text")
    val withoutDiscountText: String?,
    @SerializedName("without_discount_title")
    val withoutDiscountTitle: String?,
    @SerializedName("only_delivery")
    val onlyDelivery: String?
)
