/*
 * Builds a promo badge label and sends add-to-cart analytics for a product. It also sends a click
 * event for carousel products. buildBadgeText is shared by both add-to-cart paths:
 * trackAddToCartDetail reads a detailed product entity and trackAddToCartSearch reads a horizontal
 * list item. Each path then makes the same three calls in order: eventNameAddToCartClick, then
 * eCommerceAddCartItem with the badge as label, then eCommerceAddToCartFB. trackProductCardClick
 * picks its event by the carousel product's source type.
 */
package app.cart

import app.catalog3.CatalogProductRatingItem
import app.catalog3.CatalogProductUserRatingItem
import app.catalog4.HorizontalProductItem
import app.home.CarouselProduct
import app.home.CarouselProduct.ProductSource
import app.product2.ProductDetailedEntity
import app.product2.ProductSaleEntity
import app.product4.hasGrowingDiscount
import app.product4.isCustomerChoice
import app.product4.isSpecPrice
import ru.telnelio.wine.utils.plugin.eCommerceAddCartItem
import ru.telnelio.wine.utils.plugin.eCommerceAddToCartFB
import ru.telnelio.wine.utils.plugin.eventCarouselClick
import ru.telnelio.wine.utils.plugin.eventGfRecoblockClick
import ru.telnelio.wine.utils.plugin.eventNameAddToCartClick

/**
 * Returns at most one badge, chosen by priority, then marks a gift. For example, if
 * isCustomerChoice and isSpecPrice are both true, only the customer choice label is returned,
 * because the when stops at its first true branch.
 */
fun buildBadgeText(
    isFineRare: Boolean,
    isCustomerChoice: Boolean,
    isGrowingDiscount: Boolean,
    isSpecPrice: Boolean,
    productSale: ProductSaleEntity?,
): String {
    val stringBuilder = StringBuilder()
    // With no flag set the badge is empty, so a GIFT_IN_CART sale on its own yields only the
    // suffix, starting with a space and a plus sign.
    val badge = when {
        isFineRare -> "fine_rare"
        isCustomerChoice -> "Выбор покупателей"
        isGrowingDiscount -> "Растущая скидка"
        isSpecPrice -> "spec_price"
        else -> ""
    }
    // A null sale, or any other shieldType, leaves the badge unchanged, and that badge may be an
    // empty string.
    productSale?.let {
        if (productSale.shieldType == "GIFT_IN_CART") {
            stringBuilder.append("$badge + подарок")
        } else {
            stringBuilder.append(badge)
        }
    } ?: run {
        stringBuilder.append(badge)
    }
    return stringBuilder.toString()
}

/**
 * Reads the badge flags through the product's own extension checks. A null manufacturer, section
 * or country becomes an empty string, and category is always sent empty.
 */
fun ProductDetailedEntity.trackAddToCartDetail(screenName: String) {
    val badgeText = buildBadgeText(
        isFineRare = fineRare,
        isCustomerChoice = isCustomerChoice(),
        isGrowingDiscount = hasGrowingDiscount(),
        isSpecPrice = isSpecPrice(),
        productSale = sale,
    )

    // Ratings with a null name or value are dropped, and the cashback percent is always 0.
    eventNameAddToCartClick(
        bitrixId = bitrixId.toString(),
        productDiscount = diff,
        available = available.toString(),
        productPrice = price.toString(),
        productName = name,
        reviewCount = voteCount.toString(),
        manufacturer = manufacturer ?: "",
        increasedCashbackPercent = 0,
        staticUnificator = staticUnificator,
        unificator = unificator,
        sectionId = sectionId.toString(),
        itemId = article,
        reserved = canReserved.toString(),
        isReviewedByExpert = galvaVel != null,
        isHaveAnalogs = vintage.isNullOrEmpty().not(),
        extendedRating = ratings?.filter { it.name != null && it.value != null }?.associate { it.name!! to it.value!! }?.toMap().orEmpty(),
        isCustomerChoice = isCustomerChoice(),
        isFineRear = fineRare,
        isGiftForPromo = isGiftForPromo,
        specPrice = isSpecPrice(),
        categoryName1 = section ?: "",
        stars = rating?.toString(),
        screenName = screenName,
    )
    // The badge text goes out as the e-commerce label name.
    eCommerceAddCartItem(
        sku = article,
        name = name,
        category = "",
        actualPrice = price,
        originalPrice = oldPrice,
        stars = rating?.toString() ?: "",
        labelName = badgeText,
        reviewCount = voteCount.toString(),
        manufacturer = manufacturer ?: "",
        country = country ?: "",
        isFavorite = "",
        discountPercent = diff.toString(),
    )
    // Sends only id, name, price, manufacturer and country, with category left empty.
    eCommerceAddToCartFB(
        id = article,
        name = name,
        category = "",
        price = price,
        manufacturer = manufacturer ?: "",
        country = country ?: "",
    )
}

/**
 * Fires the same three events as the detail path, but from a list item. Review count,
 * manufacturer, unificators, section, category and country go out empty, and isReviewedByExpert is
 * null rather than false.
 */
fun HorizontalProductItem.trackAddToCartSearch(screenName: String) {
    val badgeText = buildBadgeText(
        isFineRare = fineRare,
        isCustomerChoice = hasCustomerChoice,
        isGrowingDiscount = hasGrowingDiscount,
        isSpecPrice = hasSpecPriceShield,
        productSale = sale,
    )

    // stars takes the value of the first CatalogProductUserRatingItem, or null if there is none,
    // while the extended rating map takes that item's count.
    eventNameAddToCartClick(
        bitrixId = bitrixId.toString(),
        productDiscount = diff,
        available = isAvailable.toString(),
        productPrice = price.toString(),
        productName = name,
        reviewCount = "",
        manufacturer = "",
        increasedCashbackPercent = 0,
        staticUnificator = "",
        unificator = "",
        sectionId = "",
        itemId = article,
        reserved = canReserved.toString(),
        isReviewedByExpert = null,
        isHaveAnalogs = vintages.isNotEmpty(),
        extendedRating = ratings.associate {
            // Each rating maps to one key-value pair. On duplicate keys only the last entry is
            // kept, for example when two user ratings are both keyed rating_simplewine. Rating
            // types that match no branch become an unknown pair.
            when (it) {
                is CatalogProductRatingItem -> {
                    // A missing value is sent as unknown, so the rating is kept, whereas the
                    // detail path drops such ratings.
                    it.name to (it.value ?: "unknown")
                }

                is CatalogProductUserRatingItem -> {
                    "rating_simplewine" to it.count.toString()
                }

                else -> {
                    "unknown" to "unknown"
                }
            }
        }.toMap(),
        isCustomerChoice = hasCustomerChoice,
        isFineRear = fineRare,
        isGiftForPromo = hasGiftInCart,
        specPrice = hasSpecPriceShield,
        categoryName1 = "",
        stars = ratings.filterIsInstance<CatalogProductUserRatingItem>()
            .firstOrNull()?.value,
        screenName = screenName,
    )

    // stars is sent empty here, even though the click event above may carry a value.
    eCommerceAddCartItem(
        sku = article,
        name = name,
        category = "",
        actualPrice = price,
        originalPrice = oldPrice,
        stars = "",
        labelName = badgeText,
        reviewCount = "",
        manufacturer = "",
        country = "",
        isFavorite = "",
        discountPercent = diff.toString(),
    )
    eCommerceAddToCartFB(
        id = article,
        name = name,
        category = "",
        price = price,
        manufacturer = "",
        country = "",
    )
}

/**
 * Sends nothing for OrdinaryBackendSource.
 */
fun CarouselProduct.trackProductCardClick(
    screenName: String,
) {
    // Binding productSource to a local val lets each branch smart-cast it to its subtype and read
    // that subtype's fields.
    when (val productSource = productSource) {
        is ProductSource.OrdinaryBackendSource -> {}
        is ProductSource.GravitySource -> {
            eventGfRecoblockClick(
                name = productSource.name,
                screenName = screenName,
                campaign = productSource.selector,
                variationName = productSource.variationName,
            )
        }

        is ProductSource.KsnSource -> {
            // screenName fills both carouselType and screenName.
            eventCarouselClick(
                carouselName = productSource.carouselName,
                carouselType = screenName,
                screenName = screenName,
            )
        }
    }
}
