package app.product4

import app.adapter.delegates.Divider
import app.adapter.delegates.Spacer
import app.delivery.DeliveryContainerItem
import app.delivery.DeliveryItem
import app.valletec.ValleTecItem
import app.home.toProduct
import app.pricelist.PriceProductItem
import app.product.ProductHeaderItem
import app.product.characteristic.ProductCharacteristicItem
import app.product.characteristic.ProductCharacteristicListItem
import app.product.characteristic.ProductGrapeCharacteristicItem
import app.product2.ProductDetailedEntity
import app.promo.GrowingDiscountItem
import app.taste.TasteItem
import app.taste.TasteListItem
import app.ui.text.TextResource
import app.user.InitialDataEntity
import app.vintage.VintageItem
import app.vintage.VintagesItem
import productdescription.ProductDescriptionContainerItem
import productdescription.ProductDescriptionItem
import disclaimer.DisclaimerItem
import talvotra.TalvoTraGroupItem
import talvotra.TalvoTraSectionItem
import gallery.GalleryItem
import gastronomy.GastronomyIconItem
import gastronomy.GastronomyItem
import welnevel.GFHorizontalListItem
import product.feedback.ProductFeedbackItem
import productbrand.ProductBrandItem
import rating.ProductRatingItem
import rating.RatingBadgeItem
import rating.RatingStarsItem
import galvavel.GalvaVelItem
import galvavel.GalvaVelListItem
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi
import shield.ShieldItem

// Sections that show the aroma entry under the alternative label
private val primaryIds = listOf(70L, 72L, 73L, 74L, 75L, 77L, 78L, 84L, 85L, 87L, 89L, 91L, 92L, 98L, 100L, 102L, 106L, 107L, 108L, 109L, 377L)
private val secondaryIds = listOf(43L, 44L, 45L)
private val tertiaryIds = listOf(111L, 112L, 113L, 115L, 116L, 117L, 119L, 121L, 122L, 123L, 124L, 125L, 126L, 127L, 128L, 133L, 134L, 136L, 138L, 139L, 140L, 378L, 539L, 630L, 631L, 632L, 633L, 634L)

// Shields whose tooltip text and name are taken from the product sale
private val flagKeys = listOf("growing_discount", "in_stock", "customer_choice", "is_new", "gift_in_cart")

/**
 * Each characteristic maps to one item. "grape" keeps every value, with an empty deeplink when one
 * is missing. Other ids use only the first value, and get empty text if there are no values.
 */
private fun ProductDetailedEntity.characteristicItems(): List<Any> = characteristics.map { characteristic ->
    if (characteristic.id == "grape") {
        ProductGrapeCharacteristicItem(
            name = TextResource.createSimple(characteristic.title),
            grapes = characteristic.values.map {
                ProductGrapeCharacteristicItem.ProductGrape(characteristic.title, it.value, it.deeplink ?: "")
            }
        )
    } else {
        ProductCharacteristicItem(
            name = TextResource.createSimple(characteristic.title),
            value = TextResource.createSimple(characteristic.values.firstOrNull()?.value ?: ""),
            deeplink = characteristic.values.firstOrNull()?.deeplink,
        )
    }
}

/**
 * The list order here is the order entries appear in the description container. Null or blank
 * fields are left out.
 */
private fun ProductDetailedEntity.descriptionItems(): List<ProductDescriptionItem> = buildList<ProductDescriptionItem> {
    if (!producer.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952631), producer ?: ""))
    }
    // The label depends on whether sectionId is in primaryIds. The text itself is the same either
    // way.
    if (!aroma.isNullOrBlank()) {
        add(
            ProductDescriptionItem(
                if (primaryIds.contains(sectionId)) TextResource.createResource(2131952644) else TextResource.createResource(2131952651),
                aroma ?: ""
            )
        )
    }
    if (!taste.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952643), taste ?: ""))
    }
    if (!gastronomyText.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952652), gastronomyText ?: ""))
    }
    if (!color.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952642), color ?: ""))
    }
    if (!aging.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952647), aging ?: ""))
    }
    // Whitespace-only text still counts here, because this uses isNullOrEmpty rather than
    // isNullOrBlank.
    if (!interestingFacts.isNullOrEmpty()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952645), interestingFacts ?: ""))
    }
    // A non-null shortDescription is used even when empty, and then no description entry is added.
    val descriptionText = shortDescription ?: description
    if (!descriptionText.isNullOrEmpty()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952306), descriptionText))
    }
    // Empty check only, so whitespace-only advice is still shown.
    if (!servingAdvice.isNullOrEmpty()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952373), servingAdvice ?: ""))
    }
}

/**
 * A null shields list counts as no shield.
 */
fun ProductDetailedEntity.isCustomerChoice(): Boolean = shields?.any { it == "customer_choice" } == true

fun ProductDetailedEntity.hasGrowingDiscount(): Boolean = shields?.any { it == "growing_discount" } == true

fun ProductDetailedEntity.isSpecPrice(): Boolean = shields?.any { it == "spec_price" } == true

fun ChoiceApi.toGFHorizontalList(selector: String, favoritesIds: List<Long>, isCollect: Boolean): GFHorizontalListItem? {
    // With no variations there is no list. Both the section and its name come from the first
    // variation.
    val variation = variations?.firstOrNull() ?: return null
    return variation.toProduct(selector, favoritesIds, decisionId, variations?.get(0)?.name ?: "", isCollect)
}

fun ProductDetailedEntity.productItems(
    staticUrl: String,
    itemCountText: String?,
    sameSection: GFHorizontalListItem?,
    simplePairing: GFHorizontalListItem?,
    superPairing: GFHorizontalListItem?,
    initialData: InitialDataEntity?,
    showingBubble: ProductHeaderItem.ShowingBubble?,
    isCollect: Boolean,
    messages: InitialDataEntity.Messages?
): List<Any> = buildList<Any> {
    // Only the first image gets the true flag. Each path is prefixed with staticUrl and suffixed
    // with "@1242". Null images give an empty gallery.
    val headerImages = images?.mapIndexed { index, image ->
        GalleryItem(staticUrl + image + "@1242", index == 0)
    } ?: emptyList()

    // Shield ids with no matching entry in initialData.shieldsData are dropped, so a null
    // initialData yields no shields. For ids in flagKeys the tooltip text and name come from sale,
    // and are null when there is no sale.
    val shieldItems = shields?.mapNotNull { shieldId ->
        val shieldData = initialData?.shieldsData?.find { it.shieldId == shieldId } ?: return@mapNotNull null
        ShieldItem(
            shieldId,
            if (shieldId in flagKeys) sale?.bannerText else shieldData.tooltipText,
            shieldData.tooltipTextColor,
            shieldData.tooltipButtonText,
            shieldData.tooltipButtonTextColor,
            shieldData.shieldColor,
            shieldData.shieldTextColor,
            shieldData.shieldLabel,
            if (shieldId in flagKeys) sale?.name else null,
            shieldData.shieldIcon?.let { staticUrl + it },
            sale?.isBottomSheet == true
        )
    } ?: emptyList()

    // The header is always the first item.
    add(
        ProductHeaderItem(
            title,
            headerImages,
            article,
            sectionName,
            countryName,
            volume ?: "",
            isAvailable,
            isCanReserved,
            isCanPreorder,
            price,
            oldPrice,
            discountPercent,
            itemCountText ?: "",
            badgeText,
            priceUnit ?: "",
            id,
            isVip,
            isArchive,
            isNew,
            redirectLink,
            customerBadge?.title,
            buttonBuyText ?: "",
            shieldItems,
            showingBubble,
            sale?.name
        )
    )

    // Archived products get no stars entry. Experts missing a name or score are skipped.
    val ratingEntries = buildList<Any> {
        if (!isArchive) {
            add(RatingStarsItem(reviewsCount, rating))
        }
        addAll(reviewExperts?.mapNotNull { expert ->
            val expertName = expert.name
            val expertScore = expert.score
            if (expertName != null && expertScore != null) {
                RatingBadgeItem(expertName, expertScore, expert.description, expert.icon?.let { staticUrl + it }, expert.link)
            } else {
                null
            }
        } ?: emptyList())
    }
    // The rating block is added only if it has an entry, so an archived product with no complete
    // expert has none.
    if (ratingEntries.isNotEmpty()) {
        add(ProductRatingItem(reviewsCount, rating, ratingEntries))
    }

    vintages?.takeIf { it.isNotEmpty() }?.let { vintageList ->
        add(VintagesItem(vintageList.map { vintage ->
            VintageItem(
                TextResource.createFormatted(2131952860, vintage.year),
                vintage.id == id,
                vintage.id,
                when {
                    // Availability is checked before reservation, so a vintage that is both
                    // available and reservable shows as Available.
                    vintage.isAvailable -> VintageItem.State.Available
                    vintage.isCanReserved -> VintageItem.State.Reserved
                    else -> VintageItem.State.Unavailable
                }
            )
        }))
    }

    // Null only when initialData is null. If messages is missing, the banner still exists with
    // empty title and text.
    val banner = initialData?.let {
        PriceProductItem.Banner(it.messages?.growingDiscountTitle ?: "", it.messages?.growingDiscountText ?: "")
    }
    // The price block is always added, after the header and the optional rating and vintage
    // blocks.
    add(
        PriceProductItem(
            price,
            oldPrice,
            isCanReserved,
            isCanPreorder,
            discountPercent,
            itemCountText ?: "",
            isVip,
            hasGrowingDiscount(),
            priceUnit ?: "",
            minQuantity,
            maxQuantity,
            targetDiscountPercent ?: 0.0,
            banner,
            boxQuantity,
            isSpecPrice(),
            article,
            messages?.priceTitle,
            messages?.priceText,
            messages?.priceHint,
            hasPriceChanged
        )
    )

    val growingDiscountSetting = initialData?.promoSettings?.find { it.code == "growing_discount" }
    val growingDiscountText = initialData?.promoTexts?.find { it.code == "growing_discount" }
    // Both the growing_discount shield and a promo setting with that code are required. The Spacer
    // follows only this block.
    if (hasGrowingDiscount() && growingDiscountSetting != null) {
        add(
            GrowingDiscountItem(
                sale?.type ?: "",
                growingDiscountSetting.code ?: "",
                growingDiscountSetting.title ?: "",
                staticUrl + (growingDiscountSetting.image ?: ""),
                growingDiscountSetting.buttonText ?: "",
                growingDiscountSetting.description ?: "",
                growingDiscountSetting.subtitle ?: "",
                growingDiscountSetting.link ?: "",
                growingDiscountSetting.hint ?: "",
                growingDiscountSetting.footerLink ?: "",
                growingDiscountSetting.footerText ?: "",
                growingDiscountSetting.conditionsTitle ?: "",
                growingDiscountSetting.conditionsText ?: "",
                growingDiscountSetting.note ?: "",
                sale?.title ?: "",
                growingDiscountText?.title ?: "",
                growingDiscountText?.text ?: "",
                staticUrl + sale?.image,
                sale?.text ?: "",
                sale?.name ?: "",
                growingDiscountSetting.backgroundColor ?: "",
                growingDiscountText?.buttonText ?: "",
                growingDiscountText?.link ?: "",
                growingDiscountText?.hint ?: ""
            )
        )
        add(Spacer)
    }

    val currentSale = sale
    // isGiftInCart wins over a sale of type "gift_in_cart". That branch uses the fixed "unknown"
    // and an empty image instead of sale fields.
    val valleTecItem = when {
        isGiftInCart -> {
            val giftSetting = initialData?.promoSettings?.find { it.code == "gift_in_cart" }
            ValleTecItem(
                "unknown",
                giftTitle ?: "",
                giftSubtitle ?: "",
                staticUrl + (giftSetting?.icon ?: ""),
                "",
                giftSetting?.backgroundColor ?: "",
                "gift_in_cart"
            )
        }
        currentSale != null && currentSale.type == "gift_in_cart" -> {
            val giftSetting = initialData?.promoSettings?.find { it.code == "gift_in_cart" }
            ValleTecItem(
                currentSale.giftTitle ?: "",
                giftSetting?.label ?: "",
                currentSale.name ?: "",
                staticUrl + (giftSetting?.icon ?: ""),
                staticUrl + (currentSale.giftImage ?: ""),
                giftSetting?.backgroundColor ?: "",
                "gift_in_cart"
            )
        }
        else -> null
    }
    // The gift block is wrapped in dividers on both sides.
    if (valleTecItem != null) {
        add(Divider)
        add(valleTecItem)
        add(Divider)
    }

    // Without collecting, the same-section list goes right after the gift block
    if (sameSection != null && !isCollect) {
        add(Divider)
        add(sameSection)
    }

    deliveryOptions?.takeIf { it.isNotEmpty() }?.let { options ->
        add(Divider)
        add(DeliveryContainerItem(options.map {
            DeliveryItem(id, sectionId.toInt(), it.text, DeliveryItem.Type.from(it.type))
        }))
    }

    val userReview = ratingSummary?.let { summary ->
        ProductFeedbackItem.UserReview(
            summary.ratingCount,
            summary.reviewCount,
            summary.ratingText,
            summary.comment ?: "",
            summary.userId,
            summary.tags ?: emptyList(),
            summary.photos ?: emptyList(),
            summary.isRated,
            summary.isCommented,
            summary.likes,
            summary.dislikes,
            "${summary.date?.year} \u0433.",
            reviewsCount ?: 0
        )
    }
    // Feedback is shown only for non-archived products. userReview stays null when ratingSummary
    // is null.
    if (!isArchive) {
        add(Divider)
        add(
            ProductFeedbackItem(
                userReview,
                customerBadge?.description ?: "",
                ratingSummary?.average,
                ratingSummary?.averageText,
                reviewsCount ?: 0,
                id
            )
        )
    }

    brand?.let { productBrand ->
        add(Divider)
        add(
            ProductBrandItem(
                productBrand.title,
                productBrand.description,
                staticUrl + productBrand.image,
                productBrand.link,
                productBrand.buttonText
            )
        )
    }

    val characteristicList = characteristicItems()
    if (characteristicList.isNotEmpty()) {
        add(Divider)
        add(ProductCharacteristicListItem(id, characteristicList))
    }

    // A colon is appended to each title, e.g. "Body" becomes "Body:".
    tasteCharacteristics?.takeIf { it.isNotEmpty() }?.let { characteristics ->
        add(TasteListItem(characteristics.map { TasteItem(it.title + ":", it.value, it.description ?: "") }, tasteAdvice))
    }

    foods?.takeIf { it.isNotEmpty() }?.let { foodList ->
        add(GastronomyItem(foodList.map { GastronomyIconItem(it.title, staticUrl + it.icon, it.description ?: "") }))
    }

    // This is added whenever reviewExperts is non-empty, even if every expert lacks a name or
    // score and the mapped list is empty.
    reviewExperts?.takeIf { it.isNotEmpty() }?.let { experts ->
        add(GalvaVelListItem(experts.mapNotNull { expert ->
            val expertName = expert.name
            val expertScore = expert.score
            if (expertName != null && expertScore != null) {
                GalvaVelItem(expertName, expertScore, expert.description, expert.icon?.let { staticUrl + it }, expert.link)
            } else {
                null
            }
        }))
    }

    // Unlike the blocks around it, this one has no divider before it.
    expertRatings?.let { ratings ->
        if (ratings.isNotEmpty()) {
            add(TalvoTraGroupItem(ratings.map { TalvoTraSectionItem(it.title, it.value, staticUrl + it.image) }))
        }
    }

    val descriptionList = descriptionItems()
    if (descriptionList.isNotEmpty()) {
        add(Divider)
        add(ProductDescriptionContainerItem(descriptionList))
    }

    if (!warningText.isNullOrBlank()) {
        add(DisclaimerItem(warningText ?: "", null))
    }

    // When collecting, the same-section list moves to the end
    if (sameSection != null && isCollect) {
        add(Divider)
        add(sameSection)
    }
    if (simplePairing != null) {
        add(Divider)
        add(simplePairing)
    }
    if (superPairing != null) {
        add(Divider)
        add(superPairing)
    }
    // The list always ends with a Divider, whatever precedes it.
    add(Divider)
}
