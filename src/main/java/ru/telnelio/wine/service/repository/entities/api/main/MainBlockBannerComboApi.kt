/*
 * Gson model for one banner entry of a main-screen combo block.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

/**
 * Each property binds to the JSON key in its annotation. percent arrives as a string and date_from
 * and date_to as whole numbers. white_text is the only non-nullable property, so it is a primitive
 * boolean.
 */
data class MainBlockBannerComboApi(
        @SerializedName("id")
        val id: Int?,

        @SerializedName("name")
        val name: String?,

        @SerializedName("image")
        val image: String?,

        @SerializedName("deeplink")
        val deepLink: String?,

        @SerializedName("promo_id")
        val promoId: Int?,

        @SerializedName("back_image")
        val backImage: String?,

        @SerializedName("percent")
        val percent:String?,

        @SerializedName("date_from")
        val dateFrom: Long?,

        @SerializedName("date_to")
        val dateTo: Long?,

        @SerializedName("white_text")
        val whiteText: Boolean,

        @SerializedName("metrics_name")
        val metricsName: String?
)
