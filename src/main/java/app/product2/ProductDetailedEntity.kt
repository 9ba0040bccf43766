/*
 * Holds the full detail of one product as an immutable data class, with mostly nullable fields and
 * a required list of characteristics. Each characteristic carries an id, a title and its values,
 * and each value may have a deeplink. Country, manufacturer and year are derived from that list
 * once, when the object is built. Country and manufacturer fall back to an empty string, while
 * year stays null when absent.
 */
package app.product2

/**
 * Generated equals, hashCode, toString and copy cover only the constructor parameters, so the
 * body-declared derived properties are left out of them; copy with new characteristics recomputes
 * them.
 */
data class ProductDetailedEntity(
    val bitrixId: Long,
    val name: String,
    val article: String,
    val image: List<String>?,
    val sectionId: Long,
    val section: String?,
    val type: String?,
    val style: String?,
    val countryFlag: String?,
    val pack: Int,
    val rating: Float?,
    val voteCount: Int?,
    val url: String?,
    val deeplink: String?,
    val description: String?,
    val detailText: String?,
    val vintage: List<VintageEntity>?,
    val food: List<ProductFoodEntity>?,
    val gastronomy: String?,
    val price: Int,
    val oldPrice: Int,
    val diff: Int,
    val review: ProductReviewEntity?,
    val tasteCharacteristics: List<TasteCharacteristicsEntity>?,
    val russianName: String?,
    val stats: String?,
    val excerpts: String?,
    val production: String?,
    val composition: List<ProductShort>?,
    val ratings: List<ProductRatingEntity>?,
    val available: Boolean,
    val canReserved: Boolean,
    val isSet: Boolean,
    val basketQuantity: Int,
    val availableQuantity: Int,
    val oldPricePerUnit: Double?,
    val discountPricePerUnit: Double?,
    val isNonAlcoholic: Boolean,
    val buttonBuyText: String?,
    val notAvailableExpressBooking: String?,
    val deliveryBlock: List<ProductDeliveryBlockItemEntity>?,
    val sectionRoot: String?,
    val showStatusDiscount: Boolean,
    val newMessages: ProductListNewMessagesEntity?,
    val volumeOutsize: Boolean,
    val itemAddPoints: Int,
    val sale: ProductSaleEntity?,
    val giftPageText: String?,
    val isGiftForPromo: Boolean,
    val giftBgImg: String?,
    val giftDeeplinkPromo: String?,
    val setDescription: String?,
    val staticUnificator: String?,
    val unificator: String?,
    val fineRare: Boolean,
    val galvaVel: GalvaVelEntity?,
    val vineyard: String?,
    val methodProduction: String?,
    val historyLabels: String?,
    val brandDescription: String?,
    val tasteCharacteristicsDescription: String?,
    val specialCharacteristics: List<SpecialCharacteristicEntity>?,
    val redirectLink: String?,
    val title: String,
    val subtitle: String?,
    val shields: List<String>?,
    val reviewFlags: Map<String, String>?,
    val reviewTags: Map<String, String>?,
    val characteristics: List<CharacteristicEntity>,
    val volume: String?,
    val isFixPrice: Boolean,
) {
    // The id is the lookup key for the derived properties; values may be empty, which the lookups
    // treat like a missing characteristic.
    data class CharacteristicEntity(
        val id: String,
        val title: String,
        val values: List<Value>,
    ) {
        /**
         * One displayed value of a characteristic, with an optional deeplink.
         */
        data class Value(
            val value: String,
            val deeplink: String?,
        )
    }

    // Taken from the first value of the characteristic with the matching id
    val country = characteristics.find { it.id == "country" }?.values
        ?.firstOrNull()?.value.orEmpty()
    // find takes the first characteristic whose id matches, so later duplicates are ignored; a
    // manufacturer entry with no values yields an empty string.
    val manufacturer = characteristics.find { it.id == "manufacturer" }?.values
        ?.firstOrNull()?.value.orEmpty()
    // Without orEmpty this stays null when the characteristic or its first value is missing, so
    // callers must handle null here.
    val year = characteristics.find { it.id == "year" }?.values?.firstOrNull()?.value
}
