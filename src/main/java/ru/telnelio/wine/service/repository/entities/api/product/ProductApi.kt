/*
 * Holds one product record as decoded from the server's JSON by Gson, with each Kotlin property
 * bound to a wire key through @SerializedName. Every constructor parameter has a default, so
 * Kotlin also emits a no-argument constructor; Gson can use it, leaving missing keys at their
 * defaults (for example, available stays true and price stays 0). Where an annotation lists
 * alternates, Gson accepts either key when reading, for example both "reserved" and "canReserved".
 * When writing, it emits only the primary value.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class ProductApi(
    @JvmField
    @SerializedName("bitrix_id")
    val bitrixId: Long = 0L,
    @JvmField
    @SerializedName("article")
    val article: String? = null,
    @JvmField
    @SerializedName("name")
    val name: String? = null,
    @JvmField
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @JvmField
    @SerializedName("image")
    val image: String? = null,
    @JvmField
    @SerializedName("price")
    val price: Int = 0,
    @JvmField
    @SerializedName("old_price")
    val oldPrice: Int = 0,
    @JvmField
    @SerializedName(value = "oldPricePerUnit", alternate = ["old_price_per_unit"])
    val oldPricePerUnit: Double? = null,
    @JvmField
    @SerializedName(value = "discountPricePerUnit", alternate = ["discount_price_per_unit"])
    val discountPricePerUnit: Double? = null,
    @JvmField
    @SerializedName("diff")
    val diff: Int = 0,
    @JvmField
    @SerializedName("pack")
    val pack: Int = 0,
    @JvmField
    @SerializedName("rating")
    val rating: Float? = null,
    @JvmField
    @SerializedName("vote_count")
    val voteCount: Int? = null,
    @JvmField
    @SerializedName("year")
    val year: Int = 0,
    @JvmField
    @SerializedName("volume")
    var volume: String? = null,
    @JvmField
    @SerializedName("country_name")
    val countryName: String? = null,
    @JvmField
    @SerializedName("region")
    val region: String? = null,
    @JvmField
    @SerializedName("sugar")
    val sugar: String? = null,
    @JvmField
    @SerializedName("sugar_type")
    val sugarType: String? = null,
    @JvmField
    @SerializedName("color")
    val color: String? = null,
    @JvmField
    @SerializedName("ratings")
    val ratings: List<ProductRatingApi>? = null,
    @JvmField
    @SerializedName("sale")
    val sale: Boolean = false,
    @JvmField
    @SerializedName("available")
    val available: Boolean = true,
    @JvmField
    @SerializedName(value = "canReserved", alternate = ["reserved"])
    val canReserved: Boolean = false,
    @JvmField
    @SerializedName("set")
    val isSet: Boolean = false,
    @JvmField
    @SerializedName("basket_quantity")
    val basketQuantity: Int = 0,
    @JvmField
    @SerializedName("available_quantity")
    val availableQuantity: Int = 0,
    @JvmField
    @SerializedName("basket_item_id")
    val basketItemId: Long = 0L,
    @JvmField
    @SerializedName("more_photo")
    val morePhotos: List<String>? = null,
    @JvmField
    val dyProduct: Boolean = false,
    @JvmField
    @SerializedName("sales")
    val sales: List<ProductSaleApi>? = null,
    @JvmField
    @SerializedName("show_status_discount")
    val showStatusDiscount: Boolean = false,
    @JvmField
    @SerializedName("is_non_alcoholic")
    val isNonAlcoholic: Boolean = false,
    @JvmField
    @SerializedName("volume_outsize")
    val volumeOutsize: Boolean = false,
    @JvmField
    @SerializedName("button_buy_text")
    val buttonBuyText: String? = null,
    @JvmField
    @SerializedName("item_add_points")
    val itemAddPoints: Int = 0,
    @JvmField
    @SerializedName("staticUnificator")
    val staticUnificator: String? = null,
    @JvmField
    @SerializedName("unificator")
    val unificator: String? = null,
    @JvmField
    @SerializedName("text")
    val text: String? = null,
    @JvmField
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @JvmField
    @SerializedName("item_type")
    val itemType: String? = null,
    @JvmField
    @SerializedName("fine_rare")
    val fineRare: Boolean = false,
    @JvmField
    @SerializedName("title")
    val title: String? = null,
    @JvmField
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("is_gift_for_promo")
    val isGiftForPromo: Boolean? = null,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("shields")
    val shields: List<String>? = null
)
