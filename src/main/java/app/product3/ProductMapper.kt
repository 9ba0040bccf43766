/*
 * Converts the network model of a detailed product into the entity the app uses, through a single
 * extension function that builds a ProductDetailedEntity in one constructor call. Data flows one
 * way only: each field is read from the API object and copied, defaulted or wrapped into nested
 * entities. Nullable numbers mostly fall back to zero, and nullable flags are compared with true.
 * Nested lists are rebuilt element by element. Most lists stay null when the source list is null,
 * but a few fall back to empty lists. No state is kept between calls.
 */
package app.product3

import app.product2.CurrencyDto
import app.product2.ProductDeliveryBlockItemEntity
import app.product2.ProductFoodEntity
import app.product2.ProductDetailedEntity
import app.product2.ProductListNewMessagesEntity
import app.product2.ProductReviewEntity
import app.product2.ProductSaleEntity
import app.product2.ProductShort
import app.product2.ProductRatingEntity
import app.product2.GalvaVelEntity
import app.product2.SpecialCharacteristicEntity
import app.product2.TasteCharacteristicsEntity
import app.product2.VintageEntity
import ru.telnelio.wine.service.repository.entities.api.product.ProductDetailedApi

/**
 * Builds the entity in one expression with no side effects. A missing sectionId becomes 0L, and a
 * missing pack, price, oldPrice or diff becomes 0. Flags written as x == true turn both null and
 * false into false, so the entity never holds a null for those.
 */
fun ProductDetailedApi.toProductDetailed() = ProductDetailedEntity(
    bitrixId = bitrixId,
    name = name,
    article = article,
    image = image,
    sectionId = sectionId ?: 0L,
    section = section,
    volume = volume,
    type = type,
    style = style,
    countryFlag = countryFlag,
    pack = pack ?: 0,
    rating = rating,
    voteCount = voteCount,
    url = url,
    deeplink = deeplink,
    description = description,
    detailText = detailText,
    vintage = vintage?.map {
        // A null vintage list stays null rather than empty. Each year entry copies its four fields
        // unchanged.
        VintageEntity(
            bitrixId = it.bitrixId,
            year = it.year,
            available = it.available,
            reserved = it.reserved
        )
    },
    food = food?.map {
        // Food pairings follow the same rule: a null source stays null, and each entry copies
        // name, image and link.
        ProductFoodEntity(
            name = it.name,
            image = it.image,
            link = it.link
        )
    },
    gastronomy = gastronomy,
    price = price ?: 0,
    oldPrice = oldPrice ?: 0,
    diff = diff ?: 0,
    review = ProductReviewEntity(
        id = review?.id ?: 0,
        timestamp = review?.timestamp ?: 0,
        userName = review?.userName ?: "",
        comment = review?.comment,
        rating = review?.rating ?: 0,
        isModeration = review?.isModeration ?: false,
        userAvatar = review?.userAvatar,
        expert = review?.expert ?: false,
        flags = review?.flags,
        tastes = review?.tastes,
        likes = review?.likes ?: 0,
        dislikes = review?.dislikes ?: 0,
        hasUserLike = review?.hasUserLike ?: false,
        hasUserDislike = review?.hasUserDislike ?: false,
        isUserReview = review?.isUserReview ?: false,
        offer = review?.offer?.let {
            CurrencyDto(
                currencyId = it.year ?: ""
            )
        },
        voteCount = voteCount ?: 0,
        averageRating = rating ?: 0f,
        textReview = textReview
    ),
    tasteCharacteristics = tasteCharacteristicsApi?.map {
        // The source list is tasteCharacteristicsApi rather than a field named
        // tasteCharacteristics. A null source gives a null list.
        TasteCharacteristicsEntity(
            name = it.name,
            value = it.value,
            code = it.code
        )
    },
    russianName = russianName,
    stats = stats,
    excerpts = excerpts,
    production = production,
    composition = composition?.map {
        // Each composition item becomes a fresh ProductShort that is filled by property assignment
        // instead of through a constructor. A null composition stays null, and an empty one gives
        // an empty list.
        val shortProduct = ProductShort()
        shortProduct.article = it.article
        shortProduct.bitrixId = it.bitrixId
        shortProduct.image = it.image
        shortProduct.manufacturer = it.manufacturer
        shortProduct.name = it.name
        shortProduct.price = it.price
        shortProduct.oldPrice = it.oldPrice
        shortProduct.oldPricePerUnit = it.oldPricePerUnit
        shortProduct.discountPricePerUnit = it.discountPricePerUnit
        shortProduct.diff = it.diff
        shortProduct.pack = it.pack
        shortProduct.rating = it.rating
        shortProduct.voteCount = it.voteCount
        shortProduct.year = it.year
        shortProduct.volume = it.volume
        shortProduct.countryName = it.countryName
        shortProduct.region = it.region
        shortProduct.sugar = it.sugar
        shortProduct.sugarType = it.sugarType
        shortProduct.color = it.color
        shortProduct.sale = it.sale
        shortProduct.available = it.available
        shortProduct.canReserved = it.canReserved
        shortProduct.isSet = it.isSet
        shortProduct.basketQuantity = it.basketQuantity
        shortProduct.availableQuantity = it.availableQuantity
        shortProduct.basketItemId = it.basketItemId
        shortProduct.dyProduct = it.dyProduct
        shortProduct.isNonAlcoholic = it.isNonAlcoholic
        shortProduct.showStatusDiscount = it.showStatusDiscount
        shortProduct.volumeOutsize = it.volumeOutsize
        shortProduct.buttonBuyText = it.buttonBuyText
        shortProduct.itemAddPoints = it.itemAddPoints
        shortProduct.staticUnificator = it.staticUnificator
        shortProduct.unificator = it.unificator
        shortProduct.text = it.text
        shortProduct.deeplink = it.deeplink
        shortProduct.itemType = it.itemType
        shortProduct.fineRare = it.fineRare
        // morePhotos is always a new ArrayList. It holds the source photos when they exist and is
        // empty when the source is null, so the entity never shares the API's list object.
        shortProduct.morePhotos = ArrayList<String>().apply { it.morePhotos?.let { it1 -> addAll(it1) } }
        // Sales fall back to an empty list when the item has none. This differs from ratings just
        // below, which stay null.
        shortProduct.sales = it.sales?.map {
            ProductSaleEntity(
                promoId = it.promoId,
                name = it.name,
                shieldType = it.shieldType,
                giftBgImg = it.giftBgImg,
                giftPicture = it.giftPicture,
                deeplink = it.deeplink,
                tooltipText = it.tooltipText,
                imageBottomSheet = it.imageBottomSheet,
                textBottomSheet = it.textBottomSheet,
                growingDiscountBannerText = it.growingDiscountBannerText,
                isBottomSheet = it.isBottomSheet
            )
        } ?: emptyList()
        // Item ratings keep null when the source is null. Any code reading shortProduct.ratings
        // must therefore handle null, unlike shortProduct.sales.
        shortProduct.ratings = it.ratings?.map {
            ProductRatingEntity(
                name = it.name,
                value = it.value,
                type = it.type,
                hintTitle = it.hintTitle,
                hintImage = it.hintImage,
                hintText = it.hintText,
            )
        }
        // Title and subtitle come from the detailed product, not from the composition item
        shortProduct.title = title
        // These are the raw nullable product values. The empty-string default applied to the
        // top-level title does not reach composition items, so an item's title can be null even
        // when the entity's title is "".
        shortProduct.subtitle = subtitle
        // The lambda's last expression is the element placed in the resulting list.
        shortProduct
    },
    ratings = ratings?.map {
        // Product-level ratings use the same mapping as the composition item ratings above. A null
        // source gives null.
        ProductRatingEntity(
            name = it.name,
            value = it.value,
            type = it.type,
            hintTitle = it.hintTitle,
            hintImage = it.hintImage,
            hintText = it.hintText,
        )
    },
    available = available == true,
    canReserved = canReserved == true,
    isSet = isSet == true,
    basketQuantity = basketQuantity ?: 0,
    availableQuantity = availableQuantity ?: 0,
    oldPricePerUnit = oldPricePerUnit,
    discountPricePerUnit = discountPricePerUnit,
    isNonAlcoholic = isNonAlcoholic == true,
    buttonBuyText = buttonBuyText,
    notAvailableExpressBooking = notAvailableExpressBooking,
    sectionRoot = sectionRoot,
    showStatusDiscount = showStatusDiscount == true,
    newMessages = newMessages?.let {
        // The field names differ here: snackbarGrowingDiscount feeds floatingDiscountTextShort.
        ProductListNewMessagesEntity(
            floatingDiscountTextShort = it.snackbarGrowingDiscount,
            simDddToCartSuccess = it.simDddToCartSuccess,
            enterEmail = it.enterEmail,
            successfullySubscribed = it.successfullySubscribed,
            contactYouAsSoonAs = it.contactYouAsSoonAs,
            searchTitle = it.searchTitle,
            searchText = it.searchText,
            redirectMessage = it.redirectMessage,
            textWithoutReview = it.textWithoutReview
        )
    },
    volumeOutsize = volumeOutsize == true,
    itemAddPoints = itemAddPoints ?: 0,
    // Always present; its fields stay null when the product has no sale
    sale = ProductSaleEntity(
        promoId = sale?.promoId,
        name = sale?.name,
        shieldType = sale?.shieldType,
        giftBgImg = sale?.giftBgImg,
        giftPicture = sale?.giftPicture,
        deeplink = sale?.deeplink,
        tooltipText = sale?.tooltipText,
        imageBottomSheet = sale?.imageBottomSheet,
        textBottomSheet = sale?.textBottomSheet,
        growingDiscountBannerText = sale?.growingDiscountBannerText,
        isBottomSheet = sale?.isBottomSheet
    ),
    giftPageText = giftPageText,
    isGiftForPromo = isGiftForPromo == true,
    giftBgImg = giftBgImg,
    giftDeeplinkPromo = giftDeeplinkPromo,
    setDescription = setDescription,
    staticUnificator = staticUnificator,
    unificator = unificator,
    fineRare = fineRare == true,
    galvaVel = galvaVel?.let {
        // The block is built only when galvaVel is present; otherwise the entity field is null.
        GalvaVelEntity(
            comment = it.comment,
            expertName = it.expertName,
            imageName = it.imageName,
            position = it.position,
            title = it.title
        )
    },
    vineyard = vineyard,
    methodProduction = methodProduction,
    historyLabels = historyLabels,
    brandDescription = brandDescription,
    tasteCharacteristicsDescription = tasteCharacteristicsDescription,
    specialCharacteristics = specialCharacteristics?.map {
        // Special characteristics copy name, hint text and both icon fields. A null source stays
        // null.
        SpecialCharacteristicEntity(
            name = it.name,
            hintText = it.hintText,
            icoPdf = it.icoPdf,
            icoSvg = it.icoSvg
        )
    },
    redirectLink = redirectLink,
    title = title ?: "",
    subtitle = subtitle,
    shields = shields,
    reviewFlags = reviewFlags,
    reviewTags = reviewTags,
    deliveryBlock = deliveryBlock?.map {
        // An item is kept only when both type and text are non-null; otherwise it maps to null,
        // and filterNotNull removes it. For example, [(A, "x"), (null, "y")] gives one item. A
        // null deliveryBlock stays null, while a list made only of incomplete items becomes empty.
        if (it.type != null && it.text != null)
            ProductDeliveryBlockItemEntity(
                type = it.type,
                text = it.text
            )
        else null
    }?.filterNotNull(),
    isFixPrice = isFixPrice == true,
    characteristics = characteristics
        ?.map {
            // Characteristics never end up null: a missing list becomes emptyList(). The inner
            // values are mapped without a null check, so every characteristic carries a values
            // list, and each value copies its text and deeplink.
            ProductDetailedEntity.CharacteristicEntity(
                id = it.id,
                title = it.title,
                values = it.values.map { value ->
                    ProductDetailedEntity.CharacteristicEntity.Value(
                        value = value.value,
                        deeplink = value.deeplink
                    )
                }
            )
        }
        ?: emptyList(),
)
