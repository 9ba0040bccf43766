/*
 * Holds one product as Gson reads it from a JSON object, with @SerializedName binding each
 * snake_case key to a camelCase property. Every annotated property is nullable, so a missing key
 * leaves it null. Prices arrive as strings, while discount is a Double.
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

/**
 * The last four properties are mutable and have no annotation, so Gson matches them by their
 * Kotlin names. They are declared non-null, but Gson fills fields by reflection, so a missing key
 * is not rejected during parsing.
 */
data class ProductData(
        @SerializedName("bx_id")
        val bxId: Long?,
        @SerializedName("sku")
        val sku: String?,
        @SerializedName("group_id")
        val groupId: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("discount")
        val discount: Double?,
        @SerializedName("discount_name")
        val discountName: String?,
        @SerializedName("formatted_new_price")
        val formattedNewPrice: String?,
        @SerializedName("manufacturer")
        val manufacturer: String?,
        @SerializedName("old_price")
        val oldPrice: String?,
        @SerializedName("product_h1")
        val productH1: String?,
        @SerializedName("product_h2")
        val productH2: String?,
        @SerializedName("sugar")
        val sugar: String?,
        @SerializedName("volume")
        val volume: String?,
        @SerializedName("year")
        val year: String?,
        @SerializedName("in_stock")
        val inStock: Boolean?,

        var isFavorite: Boolean,
        var cnt: Int,
        var basketQuantity: Int,
        var basketItemId: Long
)
