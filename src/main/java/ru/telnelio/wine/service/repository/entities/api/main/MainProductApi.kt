/*
 * Models one product as Gson reads it from JSON, with @SerializedName mapping snake_case keys such
 * as bitrix_id and old_price onto Kotlin properties. Lists of these arrive in MainTabApi.items,
 * and the class adds three badge checks computed from its shields string list.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.ProductRatingApi
import ru.telnelio.wine.service.repository.entities.api.product.ProductSaleApi

/**
 * When built in Kotlin, a missing price, count or year becomes 0 and a missing flag becomes false;
 * bitrixId, sales, reserved, ratings, title and subtitle have no defaults and must be passed.
 */
data class MainProductApi(
    @SerializedName("bitrix_id")
    val bitrixId: Long,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("old_price")
    val oldPrice: Int = 0,
    @SerializedName("diff")
    val diff: Int = 0,
    @SerializedName("year")
    val year: Int = 0,
    @SerializedName(value = "sales")
    val sales: List<ProductSaleApi>?,
    @SerializedName(value = "available")
    val available: Boolean = false,
    @SerializedName(value = "article")
    val article: String? = null,
    @SerializedName(value = "reserved")
    val reserved: Boolean,
    @SerializedName(value = "button_buy_text")
    val buttonBuyText: String? = null,
    @SerializedName(value = "available_quantity")
    val availableQuantity: Int = 0,
    @SerializedName(value = "ratings")
    val ratings: List<ProductRatingApi>?,
    @SerializedName(value = "country_name")
    val countryName: String? = null,
    @SerializedName(value = "volume")
    val volume: Float? = null,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "subtitle")
    val subtitle: String,
    @SerializedName(value = "discount_online")
    val discountOnline: Boolean = false,
    @SerializedName(value = "shields")
    val shields: List<String>? = null,
    @SerializedName(value = "fine_rare")
    val fineRare: Boolean = false
) {

    /**
     * Each check looks for an exact tag in shields and gives false when shields is null. For
     * example, shields = ["spec_price"] makes only isSpecPrice true.
     */
    fun isCustomerChoice() = shields?.any { it == "customer_choice" } ?: false
    fun isFloatingDiscount() = shields?.any { it == "growing_discount" } ?: false
    fun isSpecPrice() = shields?.any { it == "spec_price" } ?: false

}
