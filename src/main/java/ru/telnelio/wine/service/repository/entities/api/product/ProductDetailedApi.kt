/*
 * Describes the full detail record of one product as it arrives in JSON, and Gson fills it in by
 * matching each property to the key named in its SerializedName annotation, not to the Kotlin
 * property name. Nested values, such as vintages, food pairings, composition, ratings, delivery
 * blocks and characteristics, are read into their own types in the same pass. Only bitrixId, name
 * and article are non-null types. Every other property is nullable, so readers must handle a key
 * that is absent or null. The record holds no logic of its own.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

/**
 * Several properties are read from keys unlike their names: galvaVel from "review_expert",
 * tasteCharacteristicsApi from "taste_characteristics", isSet from "set" and isFixPrice from
 * "fix_price", so renaming a property does not change the JSON contract but editing an annotation
 * does. canReserved, oldPricePerUnit and discountPricePerUnit each accept two keys, such as
 * "reserved" or "canReserved". If both keys appear, Gson keeps the one it processes last. As a
 * data class, equality and copy cover every constructor property, including the lists and maps,
 * which compare by content.
 */
data class ProductDetailedApi(
        @SerializedName("bitrix_id") val bitrixId: Long,
        @SerializedName("url") val url: String?,
        @SerializedName("deeplink") val deeplink: String?,
        @SerializedName("name") val name: String,
        @SerializedName("russian_name") val russianName: String?,
        @SerializedName("article") val article: String,
        @SerializedName("description") val description: String?,
        @SerializedName("detail_text") val detailText: String?,
        @SerializedName("vintage") val vintage: List<VintageApi>?,
        @SerializedName("image") val image: List<String>?,
        @SerializedName("food") val food: List<ProductFoodApi>?,
        @SerializedName("section_id") val sectionId: Long?,
        @SerializedName("section") val section: String?,
        @SerializedName("gastronomy") val gastronomy: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("style") val style: String?,
        @SerializedName("country_flag")
        val countryFlag: String?,
        @SerializedName("pack") val pack: Int?,
        @SerializedName("rating") val rating: Float?,
        @SerializedName("vote_count") val voteCount: Int?,
        @SerializedName("price") val price: Int?,
        @SerializedName("old_price") val oldPrice: Int?,
        @SerializedName("diff") val diff: Int?,
        @SerializedName("review") val review: ProductReviewApi?,
        @SerializedName("taste_characteristics") val tasteCharacteristicsApi: List<TasteCharacteristicsApi>?,
        @SerializedName("stats") val stats: String?,
        @SerializedName("excerpts") val excerpts: String?,
        @SerializedName("production") val production: String?,
        @SerializedName("composition") val composition: List<ProductApi>?,
        @SerializedName("ratings") val ratings: List<ProductRatingApi>?,
        @SerializedName("available") val available: Boolean?,
        @SerializedName(value = "canReserved", alternate = ["reserved"]) val canReserved: Boolean?,
        @SerializedName("set") val isSet: Boolean?,
        @SerializedName("basket_quantity") val basketQuantity: Int?,
        @SerializedName("available_quantity") val availableQuantity: Int?,
        @SerializedName(value = "oldPricePerUnit", alternate = ["old_price_per_unit"]) val oldPricePerUnit: Double?,
        @SerializedName(value = "discountPricePerUnit", alternate = ["discount_price_per_unit"]) val discountPricePerUnit: Double?,
        @SerializedName("is_non_alcoholic") val isNonAlcoholic: Boolean? = false,
        @SerializedName("button_buy_text") val buttonBuyText: String?,
        @SerializedName("not_available_expressbooking") val notAvailableExpressBooking: String?,
        @SerializedName("delivery_block") val deliveryBlock: List<ProductDeliveryBlockItemApi>?,
        @SerializedName("section_root")
        val sectionRoot: String?,
        @SerializedName("show_status_discount")
        val showStatusDiscount: Boolean?,
        @SerializedName("new_messages")
        val newMessages: ProductListNewMessageApi?,
        @SerializedName("volume_outsize")
        val volumeOutsize: Boolean?,
        @SerializedName("item_add_points")
        val itemAddPoints: Int?,
        @SerializedName("sale")
        val sale: ProductSaleApi?,
        @SerializedName("gift_page_text")
        val giftPageText: String?,
        @SerializedName("is_gift_for_promo")
        val isGiftForPromo: Boolean?,
        @SerializedName("gift_bg_img")
        val giftBgImg: String?,
        @SerializedName("gift_deeplink_promo")
        val giftDeeplinkPromo: String?,
        @SerializedName("set_description")
        val setDescription: String?,
        @SerializedName("staticUnificator")
        val staticUnificator: String?,
        @SerializedName("unificator")
        val unificator: String?,
        @SerializedName("fine_rare")
        val fineRare: Boolean?,

        @SerializedName("review_expert")
        val galvaVel: GalvaVelApi?,
        @SerializedName("vineyard")
        val vineyard: String?,
        @SerializedName("method_production")
        val methodProduction: String?,
        @SerializedName("history_labels")
        val historyLabels: String?,
        @SerializedName("brand_description")
        val brandDescription: String?,
        @SerializedName("taste_characteristics_description")
        val tasteCharacteristicsDescription: String?,
        @SerializedName("special_characteristics")
        val specialCharacteristics: List<SpecialCharacteristicApi>?,
        @SerializedName("redirect_link")
        val redirectLink: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("shields")
        val shields: List<String>?,
        @SerializedName("text_review")
        val textReview: String?,
        @SerializedName("review_flags")
        val reviewFlags: Map<String, String>?,
        @SerializedName("review_tags")
        val reviewTags: Map<String, String>?,
        @SerializedName("characteristics")
        val characteristics: List<ProductCharacteristicApi>?,
        @SerializedName("volume")
        val volume: String?,
        @SerializedName("fix_price")
        val isFixPrice: Boolean?,
)
