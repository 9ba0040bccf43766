/*
 * Converts cart API response objects into the item models the cart screen displays. Each function
 * extends one API type, copies its fields, turns missing text into empty strings and missing ids
 * or counts into zero, and puts a caller-supplied staticUrl in front of image paths. App-wide
 * InitialDataEntity settings supply shield styling, the without-discount texts and gift banner
 * content. The functions share no state and can run in any order. toCartItem takes a
 * CartMessageItem, the type toCartMessages returns, so callers map the messages first and pass the
 * result into every cart item.
 */
package cart

import app.cart.shield.CartShieldItem
import app.cart2.CartItem
import app.cart2.CartItemItem
import app.cart2.CartMessageItem
import app.cart2.GiftItem
import app.user.InitialDataEntity
import ru.telnelio.wine.features.cart.items.CartGrowingDiscountBannerItem
import ru.telnelio.wine.service.repository.entities.api.cart.CartApi
import ru.telnelio.wine.service.repository.entities.api.cart.CartGiftApi
import ru.telnelio.wine.service.repository.entities.api.cart.CartGrowingDiscountBannerApi
import ru.telnelio.wine.service.repository.entities.api.cart.CartItemApi
import ru.telnelio.wine.service.repository.entities.api.cart.CartMessagesApi

/**
 * A null steps list becomes an empty list and a null fillSteps becomes 0, so the banner item never
 * holds nulls for either field.
 */
fun CartGrowingDiscountBannerApi.toGrowingDiscountBannerItem() =
    CartGrowingDiscountBannerItem(
        steps = this.steps ?: emptyList(),
        fillSteps = this.fillSteps ?: 0
    )

/**
 * Builds the cart summary. Nullable text fields go through orEmpty, so a missing city, coupon or
 * error reads as "". Prices, quantities, discounts, points and both banners pass through
 * unchanged. imageBottomSheet is joined to staticUrl by plain concatenation, so staticUrl must
 * supply any separator the path needs.
 */
fun CartApi.toCartSummary(
    staticUrl: String
) = CartItem(
    city = this.city.orEmpty(),
    cartPrice = this.cartPrice,
    cartPriceOld = this.cartPriceOld,
    cartMinPrice = this.cartMinPrice,
    cartQuantity = this.cartQuantity,
    cartAvailable = this.cartAvailable,
    discountCart = this.discountCart.orEmpty(),
    discountLoyalty = this.discountLoyalty,
    discountAction = this.discountAction,
    addPoints = this.addPoints,
    coupon = this.coupon.orEmpty(),
    text = this.text.orEmpty(),
    error = this.error.orEmpty(),
    isCashback = this.isCashback,
    cartQuantityAvailable = this.cartQuantityAvailable,
    cartQuantityNotAvailable = this.cartQuantityNotAvailable,
    minSumBanner = this.minSumBanner,
    referralBanner = this.referralBanner,
    imageBottomSheet = staticUrl + this.imageBottomSheet,
    textBottomSheet = this.textBottomSheet.orEmpty(),
    deeplinkBottomSheet = this.deeplinkBottomSheet.orEmpty(),
    onlyDelivery = this.onlyDelivery
)

/**
 * Shields keep their order. An id with no matching shieldsData entry is dropped, and when
 * initialData is null every id is dropped. A null shields list gives an empty one. Only
 * "discount_online" keeps its tooltip text, deeplink is always null, and icon gets the
 * staticUrl prefix only when an icon is present.
 */
fun CartItemApi.toCartItem(
    staticUrl: String,
    cartMessage: CartMessageItem?,
    favorite: Boolean,
    initialData: InitialDataEntity?,
    growingDiscountColor: String? = null
) = CartItemItem(
    id = this.id,
    bitrixId = this.bitrixId,
    article = this.article.orEmpty(),
    year = this.year.orEmpty(),
    volume = this.volume.orEmpty(),
    countryName = this.countryName.orEmpty(),
    type = this.type.orEmpty(),
    quantity = this.quantity,
    price = this.price,
    oldPrice = this.oldPrice,
    amount = this.amount,
    name = this.name.orEmpty(),
    available = this.available,
    canReserved = this.canReserved,
    picture = staticUrl + this.picture,
    pack = this.pack,
    diff = this.diff,
    favorite = favorite,
    availableQuantity = this.availableQuantity,
    volumeOutsize = this.volumeOutsize,
    hasSimilar = this.hasSimilar,
    similarDeeplink = this.similarDeeplink.orEmpty(),
    staticUnificator = this.staticUnificator.orEmpty(),
    fixPrice = this.fixPrice,
    messages = cartMessage,
    shields = this.shields?.mapNotNull { shieldId ->
        initialData?.shieldsData?.find { it.shieldId == shieldId }?.let { shieldData ->
            CartShieldItem(
                shieldId = shieldId,
                tooltipText = if (shieldId == "discount_online") shieldData.tooltipText else null,
                tooltipTextColor = shieldData.tooltipTextColor,
                tooltipButtonText = shieldData.tooltipButtonText,
                tooltipButtonTextColor = shieldData.tooltipButtonTextColor,
                shieldColor = shieldData.shieldColor,
                shieldTextColor = shieldData.shieldTextColor,
                shieldLabel = shieldData.shieldLabel,
                deeplink = null,
                icon = shieldData.shieldIcon?.let { staticUrl + it }
            )
        }
    }.orEmpty(),
    isGrowingDiscount = this.isGrowingDiscount,
    growingDiscountColor = growingDiscountColor,
    title = this.title.orEmpty(),
    subtitle = this.subtitle.orEmpty()
)

/**
 * Most texts come from the cart API response. The three without-discount texts come from the
 * app-wide messages instead, with two renamed on the way: withoutDiscountTitle becomes the popup
 * header and withoutDiscountText becomes the popup body. A null messages object leaves all three
 * as "".
 */
fun CartMessagesApi.toCartMessages(
    messages: InitialDataEntity.Messages?
) = CartMessageItem(
    simCartEmptyHeader = this.simCartEmptyHeader.orEmpty(),
    simCartEmptyTitle = this.simCartEmptyTitle.orEmpty(),
    hasSimilarButtonText = this.hasSimilarButtonText.orEmpty(),
    noSimilarButtonText = this.noSimilarButtonText.orEmpty(),
    hasSimilarItemText = this.hasSimilarItemText.orEmpty(),
    noSimilarItemText = this.noSimilarItemText.orEmpty(),
    withoutDiscount = messages?.withoutDiscount.orEmpty(),
    withoutDiscountPopupHeader = messages?.withoutDiscountTitle.orEmpty(),
    withoutDiscountPopup = messages?.withoutDiscountText.orEmpty(),
    cartShareTooltip = this.cartShareTooltip.orEmpty(),
    noAvailableItems = this.noAvailableItems.orEmpty()
)

/**
 * Gift data comes from the API object, while the background image, caption and caption colour come
 * from the required bannerData. A missing id or promoId becomes 0L. Both images get the staticUrl
 * prefix. termsAchived is copied into termsArchived as it is.
 */
fun CartGiftApi.toCartGift(
    staticUrl: String,
    bannerData: InitialDataEntity.BannerDataEntity
) = GiftItem(
    id = this.id ?: 0L,
    name = this.name.orEmpty(),
    deeplink = this.deeplink.orEmpty(),
    termsArchived = this.termsAchived,
    promoId = this.promoId ?: 0L,
    giftBgImg = staticUrl + bannerData.bannerImage,
    giftPicture = staticUrl + this.giftPicture,
    giftBasketText = bannerData.title.orEmpty(),
    textColor = bannerData.titleColor
)
