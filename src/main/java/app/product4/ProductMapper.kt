/*
 * Turns a ProductDetailedEntity into the ordered rows of a product screen, with productItems
 * appending one block after another and putting a Divider before most of them. Private helpers
 * read the entity's characteristics list: characteristicItems gives one row per characteristic,
 * and descriptionItems picks text sections by characteristic id through characteristic. The shield
 * checks test the entity's shields list and feed the price row and the growing-discount banner.
 * Image paths from the entity and initialData are joined to staticUrl before they reach a row.
 */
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
import app.promo4.TwoButtonBannerItem
import app.taste.TasteItem
import app.taste.TasteListItem
import app.ui.text.TextResource
import app.user.InitialDataEntity
import app.vintage.VintageItem
import app.vintage.VintagesItem
import productdescription.ProductDescriptionContainerItem
import productdescription.ProductDescriptionItem
import talvotra.ui.TalvoTraItem
import talvotra.ui.TalvoTraListItem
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
import app.catalog.model.ListItem
import ru.telnelio.wine.service.repository.entities.api.gf.ChoiceApi
import shield.ShieldItem

// Sections that show the aroma entry under the alternative label
private val primaryIds = listOf(70L, 72L, 73L, 74L, 75L, 77L, 78L, 84L, 85L, 87L, 89L, 91L, 92L, 98L, 100L, 102L, 106L, 107L, 108L, 109L, 377L)
private val secondaryIds = listOf(43L, 44L, 45L)
private val tertiaryIds = listOf(111L, 112L, 113L, 115L, 116L, 117L, 119L, 121L, 122L, 123L, 124L, 125L, 126L, 127L, 128L, 133L, 134L, 136L, 138L, 139L, 140L, 378L, 539L, 630L, 631L, 632L, 633L, 634L)

// Shields whose tooltip text and name are taken from the product sale
private val flagKeys = listOf("growing_discount", "in_stock", "customer_choice", "is_new", "gift_in_cart")

/**
 * Produces exactly one row per characteristic, in list order. The "grape" id lists every value as
 * a grape, each carrying the characteristic title and an empty deeplink when none is set. Any
 * other id shows only its first value, or an empty string when it has no values.
 */
private fun ProductDetailedEntity.characteristicItems(): List<ListItem> = characteristics.map { characteristic ->
    if (characteristic.id == "grape") {
        ProductGrapeCharacteristicItem(
            title = TextResource.createSimple(characteristic.title),
            grapes = characteristic.values.map {
                ProductGrapeCharacteristicItem.Grape(characteristic.title, it.value, it.deeplink ?: "")
            }
        )
    } else {
        // Unlike the grape branch, the deeplink stays null here when the first value has none or
        // there is no value.
        ProductCharacteristicItem(
            title = TextResource.createSimple(characteristic.title),
            value = TextResource.createSimple(characteristic.values.firstOrNull()?.value ?: ""),
            deeplink = characteristic.values.firstOrNull()?.deeplink,
        )
    }
}

// The first value of the characteristic with this id: aroma, taste, colour, interesting facts and
// serving advice have no field of their own in the entity.
private fun ProductDetailedEntity.characteristic(id: String) = characteristics.find { it.id == id }?.values?.firstOrNull()?.value

/**
 * Sections come in a fixed order: production, aroma, taste, gastronomy, colour, excerpts,
 * interesting facts, description, serving advice. Each is added only when its text is present. The
 * first six skip blank text, but the last three skip only null or empty text, so whitespace-only
 * text there still yields an entry.
 */
private fun ProductDetailedEntity.descriptionItems(): List<ProductDescriptionItem> = buildList<ProductDescriptionItem> {
    if (!production.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952631), production ?: ""))
    }
    val aroma = characteristic("aroma")
    if (!aroma.isNullOrBlank()) {
        add(
            ProductDescriptionItem(
                if (primaryIds.contains(sectionId)) TextResource.createResource(2131952644) else TextResource.createResource(2131952651),
                aroma ?: ""
            )
        )
    }
    val taste = characteristic("taste")
    if (!taste.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952643), taste ?: ""))
    }
    if (!gastronomy.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952652), gastronomy ?: ""))
    }
    val color = characteristic("color")
    if (!color.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952642), color ?: ""))
    }
    if (!excerpts.isNullOrBlank()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952647), excerpts ?: ""))
    }
    val interestingFacts = characteristic("interesting_facts")
    if (!interestingFacts.isNullOrEmpty()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952645), interestingFacts ?: ""))
    }
    // A non-null detailText is used even when empty, and then no description entry is added.
    val descriptionText = detailText ?: description
    if (!descriptionText.isNullOrEmpty()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952306), descriptionText))
    }
    val servingAdvice = characteristic("serving_advice")
    if (!servingAdvice.isNullOrEmpty()) {
        add(ProductDescriptionItem(TextResource.createResource(2131952373), servingAdvice ?: ""))
    }
}

/**
 * True only when shields contains "customer_choice". A null shields list gives false through the
 * == true comparison.
 */
fun ProductDetailedEntity.isCustomerChoice(): Boolean = shields?.any { it == "customer_choice" } == true

/**
 * Same null handling as isCustomerChoice. productItems uses it both for the price row flag and to
 * gate the growing-discount banner.
 */
fun ProductDetailedEntity.hasGrowingDiscount(): Boolean = shields?.any { it == "growing_discount" } == true

/**
 * Same null handling as isCustomerChoice; productItems passes the result into the price row.
 */
fun ProductDetailedEntity.isSpecPrice(): Boolean = shields?.any { it == "spec_price" } == true

/**
 * Returns null when variations is null or empty. Otherwise it converts the first variation,
 * passing decisionId and that variation's name, or an empty string when the name is null.
 */
fun ChoiceApi.toGFHorizontalList(selector: String, favoritesIds: List<Long>, isCollect: Boolean): GFHorizontalListItem? {
    val variation = variations?.firstOrNull() ?: return null
    return variation.toProduct(selector, favoritesIds, decisionId, variations?.get(0)?.name ?: "", isCollect)
}

/**
 * Rows are appended in screen order, so moving an add changes the layout. Null section lists are
 * skipped, and isCollect decides whether sameSection appears right after the gift block or near
 * the end. The result mixes ListItem rows with the Divider and Spacer objects, hence List<Any>.
 */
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
    // Each path gets staticUrl before it and "@1242" after, and only index 0 is flagged true.
    // Example: images [a, b] give (staticUrl+"a@1242", true) and (staticUrl+"b@1242", false). A
    // null image list gives no gallery items.
    val headerImages = image?.mapIndexed { index, image ->
        GalleryItem(staticUrl + image + "@1242", index == 0)
    } ?: emptyList()

    // Shield ids with no matching entry in initialData.shieldsData are dropped, so a null
    // initialData yields no shields. For ids in flagKeys the tooltip text and deeplink come from
    // sale, and are null when there is no sale.
    val shieldItems = shields?.mapNotNull { shieldId ->
        val shieldData = initialData?.shieldsData?.filterIsInstance<InitialDataEntity.ShieldDataEntity>()
            ?.find { it.shieldId == shieldId } ?: return@mapNotNull null
        // Colours, button text and label come from the matching shieldData. The icon is prefixed
        // with staticUrl only when present. The last flag is true only when sale exists and its
        // isBottomSheet is true.
        ShieldItem(
            shieldId,
            if (shieldId in flagKeys) sale?.tooltipText else shieldData.tooltipText,
            shieldData.tooltipTextColor,
            shieldData.tooltipButtonText,
            shieldData.tooltipButtonTextColor,
            shieldData.shieldColor,
            shieldData.shieldTextColor,
            shieldData.shieldLabel,
            if (shieldId in flagKeys) sale?.deeplink else null,
            shieldData.shieldIcon?.let { staticUrl + it },
            sale?.isBottomSheet == true
        )
    } ?: emptyList()

    // The header is the first row and is added whatever fields are null. It receives the shield
    // rows built above and the deeplink of sale.
    add(
        ProductHeaderItem(
            name,
            headerImages,
            article,
            section,
            country,
            volume ?: "",
            volumeOutsize,
            available,
            canReserved,
            price,
            oldPrice,
            diff,
            itemCountText ?: "",
            notAvailableExpressBooking,
            buttonBuyText ?: "",
            bitrixId,
            showStatusDiscount,
            fineRare,
            isNonAlcoholic,
            redirectLink,
            newMessages?.redirectMessage,
            subtitle ?: "",
            shieldItems,
            showingBubble,
            sale?.deeplink
        )
    )

    // Fine & rare products get no stars entry. Ratings missing a name or value are skipped.
    val ratingEntries = buildList<ListItem> {
        if (!fineRare) {
            add(RatingStarsItem(voteCount, rating))
        }
        // Each rating with both a name and a value becomes a badge, and its hint image gets
        // staticUrl when present. Example: ratings [(A, x), (B, null)] yield one badge, for A.
        addAll(ratings?.mapNotNull { expert ->
            val expertName = expert.name
            val expertScore = expert.value
            if (expertName != null && expertScore != null) {
                RatingBadgeItem(expertName, expertScore, expert.hintTitle, expert.hintImage?.let { staticUrl + it }, expert.hintText)
            } else {
                null
            }
        } ?: emptyList())
    }
    // The rating block is added only if it has an entry, so a fine & rare product with no complete
    // rating has none.
    if (ratingEntries.isNotEmpty()) {
        // voteCount and rating go both to the block and, through the stars entry, inside it.
        add(ProductRatingItem(voteCount, rating, ratingEntries))
    }

    // A null or empty vintage list adds nothing. Each vintage is labelled with its year through a
    // formatted resource. It is marked as current when its bitrixId equals this product's
    // bitrixId.
    vintage?.takeIf { it.isNotEmpty() }?.let { vintageList ->
        add(VintagesItem(vintageList.map { vintage ->
            VintageItem(
                TextResource.createFormatted(2131952860, vintage.year),
                vintage.bitrixId == bitrixId,
                vintage.bitrixId,
                when {
                    // available is checked before reserved, so a vintage flagged as both shows as
                    // Available.
                    vintage.available -> VintageItem.Availability.Available
                    vintage.reserved -> VintageItem.Availability.Reserved
                    else -> VintageItem.Availability.NotAvailable
                }
            )
        }))
    }

    // banner is null when initialData is null. With initialData present but no messages, both
    // texts become empty strings.
    val banner = initialData?.let {
        PriceProductItem.BonusesMessage(it.messages?.addPointsTitle ?: "", it.messages?.addPointsDescription ?: "")
    }
    // The price row is always added. discountPricePerUnit falls back to 0.0, and the
    // without-discount texts come from the messages parameter, not from initialData.
    add(
        PriceProductItem(
            price,
            oldPrice,
            available,
            canReserved,
            diff,
            itemCountText ?: "",
            showStatusDiscount,
            hasGrowingDiscount(),
            buttonBuyText ?: "",
            itemAddPoints,
            pack,
            discountPricePerUnit ?: 0.0,
            banner,
            availableQuantity,
            isSpecPrice(),
            article,
            messages?.withoutDiscount,
            messages?.withoutDiscountText,
            messages?.withoutDiscountTitle,
            isFixPrice
        )
    )

    // Both lookups key on "growing_discount". Only the banner entry is required below, and missing
    // bottom-sheet text turns into empty strings.
    val growingDiscountSetting = initialData?.bannerData?.filterIsInstance<InitialDataEntity.BannerDataEntity>()
        ?.find { it.shieldId == "growing_discount" }
    val growingDiscountText = initialData?.bottomSheetData?.filterIsInstance<InitialDataEntity.BottomSheetDataEntity>()
        ?.find { it.shieldId == "growing_discount" }
    // Both the growing_discount shield and a banner with that shield id are required. The Spacer
    // follows only this block.
    if (hasGrowingDiscount() && growingDiscountSetting != null) {
        // Image fields are staticUrl plus the path or plus an empty string, so a missing image
        // yields staticUrl itself rather than null.
        add(
            TwoButtonBannerItem(
                sale?.shieldType ?: "",
                growingDiscountSetting.shieldId ?: "",
                growingDiscountSetting.colorBanner ?: "",
                staticUrl + (growingDiscountSetting.image ?: ""),
                growingDiscountSetting.leftButtonText ?: "",
                growingDiscountSetting.leftButtonTextColor ?: "",
                growingDiscountSetting.leftButtonColor ?: "",
                growingDiscountSetting.leftButtonColorTap ?: "",
                growingDiscountSetting.leftButtonTextColorTap ?: "",
                growingDiscountSetting.rightButtonText ?: "",
                growingDiscountSetting.rightButtonTextColor ?: "",
                growingDiscountSetting.rightButtonColor ?: "",
                growingDiscountSetting.rightButtonColorTap ?: "",
                growingDiscountSetting.rightButtonTextColorTap ?: "",
                sale?.growingDiscountBannerText ?: "",
                growingDiscountText?.title ?: "",
                growingDiscountText?.subtitle ?: "",
                staticUrl + (sale?.imageBottomSheet ?: ""),
                sale?.textBottomSheet ?: "",
                sale?.deeplink ?: "",
                growingDiscountSetting.titleColor ?: "",
                growingDiscountText?.buttonText ?: "",
                growingDiscountText?.buttonColor ?: "",
                growingDiscountText?.buttonTextColor ?: ""
            )
        )
        add(Spacer)
    }

    // The local copy lets the when branch below use currentSale as non-null after its null check.
    val currentSale = sale
    // isGiftForPromo wins over a sale of shield type "gift_in_cart". That branch uses the fixed
    // "unknown" and an empty image instead of sale fields.
    val giftSetting = initialData?.bannerData?.filterIsInstance<InitialDataEntity.BannerDataEntity>()
        ?.find { it.shieldId == "gift_in_cart" }
    val valleTecItem = when {
        isGiftForPromo -> {
            ValleTecItem(
                "unknown",
                giftPageText ?: "",
                giftDeeplinkPromo ?: "",
                staticUrl + (giftSetting?.bannerImage ?: ""),
                "",
                giftSetting?.titleColor ?: "",
                "gift_in_cart"
            )
        }
        // In this branch the row name is the sale's name and the title slot holds the gift_in_cart
        // banner title. The promo branch puts giftPageText in that slot instead.
        currentSale != null && currentSale.shieldType == "gift_in_cart" -> {
            ValleTecItem(
                currentSale.name ?: "",
                giftSetting?.title ?: "",
                currentSale.deeplink ?: "",
                staticUrl + (giftSetting?.bannerImage ?: ""),
                staticUrl + (currentSale.giftPicture ?: ""),
                giftSetting?.titleColor ?: "",
                "gift_in_cart"
            )
        }
        else -> null
    }
    // At most one gift row results, and it is wrapped in a Divider on both sides.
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

    // Each option becomes a DeliveryItem carrying this product's bitrixId and sectionId converted
    // with toInt. The type string is mapped through DeliveryItem.Type.fromValue.
    deliveryBlock?.takeIf { it.isNotEmpty() }?.let { options ->
        add(Divider)
        add(DeliveryContainerItem(options.map {
            DeliveryItem(bitrixId, sectionId.toInt(), it.text, DeliveryItem.Type.fromValue(it.type))
        }))
    }

    // tastes and flags are turned into strings with toString, a missing comment becomes empty and
    // voteCount defaults to 0. The text built from the offer's currencyId reads "null" plus the
    // suffix when offer or currencyId is null, as Kotlin string templates print null that way.
    val userReview = review?.let { summary ->
        ProductFeedbackItem.ReviewItem(
            summary.id,
            summary.rating,
            summary.userName,
            summary.comment ?: "",
            summary.timestamp,
            summary.tastes?.map { it.toString() } ?: emptyList(),
            summary.flags?.map { it.toString() } ?: emptyList(),
            summary.hasUserLike,
            summary.hasUserDislike,
            summary.likes,
            summary.dislikes,
            "${summary.offer?.currencyId} \u0433.",
            voteCount ?: 0
        )
    }
    // Feedback is shown only for products that are not fine & rare. userReview stays null when
    // review is null.
    if (!fineRare) {
        add(Divider)
        add(
            ProductFeedbackItem(
                userReview,
                newMessages?.textWithoutReview ?: "",
                review?.averageRating,
                review?.textReview,
                voteCount ?: 0,
                bitrixId
            )
        )
    }

    // A null brandDescription adds neither the Divider nor the brand row.
    brandDescription?.let { productBrand ->
        add(Divider)
        add(ProductBrandItem(productBrand, null))
    }

    // Characteristic rows appear only if the entity has at least one characteristic, grouped under
    // the product's bitrixId.
    val characteristicList = characteristicItems()
    if (characteristicList.isNotEmpty()) {
        add(Divider)
        add(ProductCharacteristicListItem(bitrixId, characteristicList))
    }

    // Each taste name gets a trailing colon, for example a name Sweetness shows as "Sweetness:". A
    // null code becomes empty, and the shared description goes to the list row.
    tasteCharacteristics?.takeIf { it.isNotEmpty() }?.let { characteristics ->
        add(TasteListItem(characteristics.map { TasteItem(it.name + ":", it.value, it.code ?: "") }, tasteCharacteristicsDescription))
    }

    // A null or empty food list adds nothing. Each icon path is staticUrl plus the image, and a
    // missing link becomes empty.
    food?.takeIf { it.isNotEmpty() }?.let { foodList ->
        add(GastronomyItem(foodList.map { GastronomyIconItem(it.name, staticUrl + it.image, it.link ?: "") }))
    }

    // The expert review shows as one row.
    galvaVel?.let { expert ->
        add(GalvaVelItem(expert.comment, expert.expertName, staticUrl + expert.imageName, expert.position, expert.title))
    }

    // Special characteristics become one list row. Each icon is prefixed when present, and the two
    // other optional slots are always null.
    specialCharacteristics?.let { ratings ->
        if (ratings.isNotEmpty()) {
            add(TalvoTraListItem(ratings.map { TalvoTraItem(it.name, it.hintText, null, it.icoSvg?.let { icon -> staticUrl + icon }, null) }))
        }
    }

    // The description container is added only if descriptionItems found at least one section with
    // text.
    val descriptionList = descriptionItems()
    if (descriptionList.isNotEmpty()) {
        add(Divider)
        add(ProductDescriptionContainerItem(descriptionList))
    }

    // When collecting, the same-section list moves to the end
    if (sameSection != null && isCollect) {
        add(Divider)
        add(sameSection)
    }
    // Pairing lists follow, simple before super, each behind its own Divider.
    if (simplePairing != null) {
        add(Divider)
        add(simplePairing)
    }
    if (superPairing != null) {
        add(Divider)
        add(superPairing)
    }
    // A closing Divider always ends the list, whichever blocks were added.
    add(Divider)
}
