package app.cart

import app.catalog3.CatalogProductRatingItem
import app.catalog3.CatalogProductUserRatingItem
import app.catalog4.HorizontalProductItem
import app.home.CarouselProduct
import app.home.CarouselProduct.ProductSource
import app.product2.ProductDetailedEntity
import app.product2.ProductSale
import app.product4.ProductMapper
import ru.telnelio.wine.utils.plugin.eCommerceAddCartItem
import ru.telnelio.wine.utils.plugin.eCommerceAddToCartFB
import ru.telnelio.wine.utils.plugin.eventCarouselClick
import ru.telnelio.wine.utils.plugin.eventGfRecoblockClick
import ru.telnelio.wine.utils.plugin.eventNameAddToCartClick

/**
 * The first true flag wins, in the order written, and no flag gives an empty badge. A sale
 * shielded GIFT_IN_CART appends " + подарок", so isSpecPrice alone gives "spec_price + подарок". A
 * null sale leaves the badge unchanged.
 */
fun buildBadgeText(
    isFineRare: Boolean,
    isCustomerChoice: Boolean,
    isGrowingDiscount: Boolean,
    isSpecPrice: Boolean,
    productSale: ProductSale?,
): String {
    val stringBuilder = StringBuilder()
    val badge = when {
        isFineRare -> "fine_rare"
        isCustomerChoice -> "Выбор покупателей"
        isGrowingDiscount -> "Растущая скидка"
        isSpecPrice -> "spec_price"
        else -> ""
    }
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

fun ProductDetailedEntity.trackAddToCartDetail(screenName: String) {
    val badgeText = buildBadgeText(
        isFineRare = isFineRare,
        isCustomerChoice = ProductMapper.isCustomerChoice(this@trackAddToCartDetail),
        isGrowingDiscount = ProductMapper.isGrowingDiscount(this@trackAddToCartDetail),
        isSpecPrice = ProductMapper.isSpecPrice(this@trackAddToCartDetail),
        productSale = sale,
    )

    // Ratings with a null name or value are dropped, and binding is always 0.
    eventNameAddToCartClick(
        productId = bitrixId.toString(),
        qtyInOneUnit = diff,
        stock = available.toString(),
        price = price.toString(),
        name = name,
        reviewCount = voteCount.toString(),
        brand = manufacturer ?: "",
        binding = 0,
        unificator_2 = staticUnificator,
        unificator_3 = unificator,
        categoryId = sectionId.toString(),
        sku = article,
        reserve = canReserved.toString(),
        ber = galvaVel != null,
        vintage = vintage.isNullOrEmpty().not(),
        ratings = ratings?.filter { it.name != null && it.value != null }?.associate { it.name!! to it.value!! }?.toMap().orEmpty(),
        showCartCustom = ProductMapper.isCustomerChoice(this),
        showFineRare = isFineRare,
        showGiftInCart = giftForPromo,
        showCartE = ProductMapper.isSpecPrice(this),
        giftForPromoType = section ?: "",
        rating = rating?.toString(),
        screenName = screenName,
    )
    // The badge text goes out as the e-commerce category.
    eCommerceAddCartItem(
        sku = article,
        name = name,
        currency = "",
        price = price,
        oldPrice = oldPrice,
        rating = rating.toString(),
        category = badgeText,
        reviewCount = voteCount.toString(),
        brand = manufacturer ?: "",
        country = country ?: "",
        couponCode = "",
        quantity = diff.toString(),
    )
    eCommerceAddToCartFB(
        sku = article,
        name = name,
        currency = "",
        price = price,
        brand = manufacturer ?: "",
        country = country ?: "",
    )
}

/**
 * Search items have no brand, review count, category or unificators here, so those fields are sent
 * empty.
 */
fun HorizontalProductItem.trackAddToCartSearch(screenName: String) {
    val badgeText = buildBadgeText(
        isFineRare = isFineRare,
        isCustomerChoice = hasCustomerChoice,
        isGrowingDiscount = hasGrowingDiscount,
        isSpecPrice = hasSpecPriceShield,
        productSale = sale,
    )

    eventNameAddToCartClick(
        productId = bitrixId.toString(),
        qtyInOneUnit = diff,
        stock = isAvailable.toString(),
        price = price.toString(),
        name = name,
        reviewCount = "",
        brand = "",
        binding = 0,
        unificator_2 = "",
        unificator_3 = "",
        categoryId = "",
        sku = article,
        reserve = canReserve.toString(),
        ber = null,
        vintage = vintages.isNotEmpty(),
        ratings = ratings.associate {
            // associate keeps the last pair for each key. Several user rating items leave a single
            // "rating_simplewine" entry, and all unmatched item types share one "unknown" entry.
            when (it) {
                is CatalogProductRatingItem -> {
                    // A missing value is reported as "unknown" rather than dropped.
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
        showCartCustom = hasCustomerChoice,
        showFineRare = isFineRare,
        showGiftInCart = hasGiftInCart,
        showCartE = hasSpecPriceShield,
        giftForPromoType = diffText,
        rating = ratings.filterIsInstance<CatalogProductUserRatingItem>()
            .firstOrNull()?.value,
        screenName = screenName,
    )

    eCommerceAddCartItem(
        sku = article,
        name = name,
        currency = "",
        price = price,
        oldPrice = oldPrice,
        rating = "",
        category = badgeText,
        reviewCount = "",
        brand = "",
        country = "",
        couponCode = "",
        quantity = diff.toString(),
    )
    eCommerceAddToCartFB(
        sku = article,
        name = name,
        currency = "",
        price = price,
        brand = "",
        country = "",
    )
}

fun CarouselProduct.trackProductCardClick(
    screenName: String,
) {
    // Ordinary backend products send no click event.
    when (val productSource = productSource) {
        is ProductSource.OrdinaryBackendSource -> {}
        is ProductSource.GravitySource -> {
            eventGfRecoblockClick(
                actionName = productSource.name,
                screenName = screenName,
                selector = productSource.selector,
                variation = productSource.variationName,
            )
        }

        is ProductSource.KsnSource -> {
            // The screen name is sent both as the source and as the screen name.
            eventCarouselClick(
                carouselName = productSource.carouselName,
                source = screenName,
                screenName = screenName,
            )
        }
    }
}
