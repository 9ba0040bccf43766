package ru.telnelio.wine.utils.plugin

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import io.appmetrica.analytics.AppMetrica

/**
 * Gates only the Firebase sends. Every event function below reports to AppMetrica regardless of
 * this flag, so while it is false Firebase gets nothing from this file.
 */
private var sendFirebaseEvent: Boolean = false

const val eventCarouselClick = "CarouselClick"

/**
 * Gives Java callers a two-argument overload that fills screenName with "unknown".
 */
@JvmOverloads
fun eventCarouselClick(carouselName: String, carouselType: String, screenName: String = "unknown") {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCarouselClick) {
            param("CarouselName", carouselName)
            param("CarouselType", carouselType)
            param("ScreenName", screenName)
        }
    }

    val props = hashMapOf<String, Any?>()
    // The defaults go in first, so any event key written afterwards with the same name replaces
    // the default value.
    setDefaultParams(props)
    props["CarouselName"] = carouselName
    props["CarouselType"] = carouselType
    props["ScreenName"] = screenName
    AppMetrica.reportEvent(
        eventCarouselClick,
        props
    )
}

// Переход из разделов в которые интегрирован блок с развивающим контентом
// Статьи
const val eventArticlesScreenHeaderOpen = "ArticlesScreenHeaderOpen"

fun eventArticlesScreenHeaderOpen() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        // An empty block still logs the event, with no custom parameters.
        Firebase.analytics.logEvent(eventArticlesScreenHeaderOpen) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventArticlesScreenHeaderOpen,
        props
    )
}

// Открытие статьи
fun eventArticleScreenAppear(id: String?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent("ArticleScreenAppear") {
            // A null id leaves Article_id out of Firebase. AppMetrica still gets the key with a
            // null value.
            id?.let { param("Article_id", it) }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Article_id"] = id
    AppMetrica.reportEvent(
        "ArticleScreenAppear",
        props
    )
}

//     Событие для перехода на экран статей
//     И раздел Идеи для подарка экран TagRecipeList.kt
const val eventIdeasScreenTileOpen = "IdeasScreenTileOpen"

fun eventIdeasScreenTileOpen(id: String, theme:String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventIdeasScreenTileOpen) {
            param("idea_id",id)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["idea_id"]= id
    // theme reaches only AppMetrica, as screen_name. The Firebase event carries idea_id alone.
    props["screen_name"]= theme
    AppMetrica.reportEvent(
        eventIdeasScreenTileOpen,
        props
    )
}

// переход в раздел === Получить код подтверждения
const val eventAuthContinueClick = "AuthContinueClick"

fun eventAuthContinueClick() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAuthContinueClick) {

        }
    }
    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventAuthContinueClick,
        props
    )
}

// отправка запроса на СМС
// ScreenName - откуда идет переход в раздел === Получить код подтверждения
// CodeType - тип кода (sms, call)
// isRepeat - вернулся в раздел для повторной отправки кода или первый раз находится здесь
const val eventAuthCodeGetClick = "AuthCodeGetClick"

fun eventAuthCodeGetClick(screenName: String, codeType: String, isRepeat: Boolean) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAuthCodeGetClick) {
            param("ScreenName", screenName)
            param("CodeType", codeType)
            // isRepeat is sent as "true"/"false" text to both backends.
            param("isRepeat", isRepeat.toString())
        }
    }

    val json = hashMapOf<String, Any?>()
    setDefaultParams(json)
    json["ScreenName"] = screenName
    // The code type goes to AppMetrica under LoginMethod but to Firebase under CodeType, so the
    // two backends hold it under different keys.
    json["LoginMethod"] = codeType
    json["isRepeat"] = isRepeat.toString()
    AppMetrica.reportEvent(eventAuthCodeGetClick, json)
}

// Вход в профиль
// is_prive_client прайвиклиент active или inActive
// is_delivery_access есть или нет доставка
// loyalty_points колличество монет у участника
// segment_id сегмент
private const val eventAuthUserProfileData = "AuthUserProfileData"

fun eventAuthUserProfileData(
    isPriveClient: String,
    isDeliveryAccess: Boolean,
    loyaltyPoints: Int?,
    segmentId: Int?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAuthUserProfileData) {
            param("is_prive_client", isPriveClient)
            param("is_delivery_access", isDeliveryAccess.toString())
            // Null points or segment are left out of Firebase but stored as null under their keys
            // in AppMetrica. There is_delivery_access stays a Boolean rather than text.
            loyaltyPoints?.let { param("loyalty_points", it.toString()) }
            segmentId?.let { param("segment_id", it.toString()) }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["is_prive_client"] = isPriveClient
    // This Boolean is stored raw for AppMetrica, while Firebase above received its text form.
    props["is_delivery_access"] = isDeliveryAccess
    props["loyalty_points"] = loyaltyPoints
    props["segment_id"] = segmentId
    AppMetrica.reportEvent(
        eventAuthUserProfileData,
        props
    )
}

// экран === Аккаунт
// статус бонусной карты %s:Работа бонусной карты в данный момент приостановлена.
// экран === Полезно знать
// статус бонусной карты %s:Узнайте в чем преимущества подключения Бонусной карты
const val eventAccountScreenAppear = "AccountScreenAppear"

fun eventAccountScreenAppear(cardStatus: String, mode: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAccountScreenAppear) {
            param("CardStatus", cardStatus)
            param("mode", mode)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CardStatus"] = cardStatus
    props["mode"] = mode
    AppMetrica.reportEvent(
        eventAccountScreenAppear,
        props
    )
}

// Раздел Мои регионы
const val eventSettingsAddressClick = "SettingsAddressClick"

fun eventSettingsAddressClick(mode: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventSettingsAddressClick) {
            param("mode", mode)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["mode"] = mode
    AppMetrica.reportEvent(
        eventSettingsAddressClick,
        props
    )
}

// Раздел Публичная оферта UserAgreementScreenAppear
const val eventUserAgreementScreenAppear = "UserAgreementScreenAppear"

fun eventUserAgreementScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventUserAgreementScreenAppear) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventUserAgreementScreenAppear,
        props
    )
}

// Раздел Контакты
const val eventContactsScreenAppear = "ContactsScreenAppear"

fun eventContactsScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventContactsScreenAppear) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventContactsScreenAppear,
        props
    )
}

// Баннер = Screen_name (Откуда переходим) - BannerName (куда переходим) - BannerType (тип информации на баннере)
// BannerOffset (позиция  баннера)
const val eventBannerClick = "BannerClick"

fun eventBannerClick(
    screenName: String,
    bannerName: String,
    bannerOffset: String,
    bannerType: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventBannerClick) {
            param("ScreenName", screenName)
            param("BannerName", bannerName)
            param("BannerOffset", bannerOffset)
            param("BannerType", bannerType)
            // Name repeats the banner name alongside BannerName, in both backends.
            param("Name", bannerName)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["ScreenName"] = screenName
    props["BannerName"] = bannerName
    props["BannerOffset"] = bannerOffset
    props["BannerType"] = bannerType
    props["Name"] = bannerName
    AppMetrica.reportEvent(
        eventBannerClick,
        props
    )
}

const val eventBookedScreenAppear = "BookedScreenAppear"
fun eventBookedScreenAppear(
    bitrixId: String,
    productDiscount: Int,
    available: String,
    productPrice: Int,
    productName: String,
    stars: String,
    reviewCount: String,
    manufacturer: String?,
    increasedCashbackPercent: Int,
    isGift: Boolean,
    staticUnificator: String?,
    unificator: String?,
    sectionId: String,
    itemId: String?,
    reserved: String,
    isGalvaVel: Boolean?,
    isHaveAnalogs: Boolean,
    extendedRating: Map<String, String>,
    isCustomerChoice: Boolean,
    isFineRear: Boolean,
    isGiftForPromo: Boolean,
    specPrice: Boolean,
    categoryName1: String,
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventBookedScreenAppear) {
            param("Bitrix_id", bitrixId)
            // Firebase's param has no Int or Boolean overloads, so ints go as Long and booleans as
            // "true"/"false" text. AppMetrica below receives most of these as raw Int and Boolean
            // values.
            param("ProductDiscount", productDiscount.toLong())
            param("Available", available)
            param("Reserved", reserved)
            param("ProductPrice", productPrice.toLong())
            param("ProductName", productName)
            param("Stars", stars)
            param("ReviewCount", reviewCount)
            param("isGift", isGift.toString())

            // отправляем если он не пустой и если он не null
            if (!staticUnificator.isNullOrEmpty()) {
                // Firebase skips a null or empty unificator here, but AppMetrica below stores both
                // unificators as given, null and "" included.
                param("static_unificator", staticUnificator)
            }

            // отправляем если он не пустой и если он не null
            if (!unificator.isNullOrEmpty()) {
                param("unificator", unificator)
            }

            param("Category_id", sectionId)

            // отправляем если указан
            if (increasedCashbackPercent > 0)
                // A positive percent goes as text, e.g. 15 becomes "15". Zero or a negative value
                // still sends the key, with an empty string, so the key is always present despite
                // the comment above.
                param("IncreasedCashbackPercent", increasedCashbackPercent.toString())
            else
                param("IncreasedCashbackPercent", "")

            //отправляем если не null
            itemId?.let { param("ItemId", it) }

            // отправляем если не null
            isGalvaVel?.let { param("is_review_expert", it.toString()) }

            // отправляем всегда
            param("is_analog_available", isHaveAnalogs.toString())

            // отправляем всегда
            param("ExtendedRating", Bundle().apply {
                // ExtendedRating reaches Firebase as a nested Bundle with one string entry per map
                // key, and an empty map still sends an empty Bundle. AppMetrica below gets the Map
                // itself.
                extendedRating.forEach {
                    putString(it.key, it.value)
                }
            })

            param("is_customer_choice", isCustomerChoice.toString())
            param("fine_rare", isFineRear.toString())
            param("is_gift_for_promo", isGiftForPromo.toString())
            param("spec_price", specPrice.toString())
            param("CategoryName1", categoryName1)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Bitrix_id"] = bitrixId
    props["ProductDiscount"] = productDiscount
    props["Available"] = available
    props["Reserved"] = reserved
    props["ProductPrice"] = productPrice
    props["ProductName"] = productName
    props["Stars"] = stars
    props["ReviewCount"] = reviewCount
    props["isGift"] = isGift.toString()
    // Unlike the Firebase block, null and empty unificators are stored here unchanged.
    props["static_unificator"] = staticUnificator
    props["unificator"] = unificator
    props["Category_id"] = sectionId

    // отправляем если указан
    if (increasedCashbackPercent > 0)
        // Same rule as the Firebase block: 15 gives "15", and zero or less gives "".
        props["IncreasedCashbackPercent"] = increasedCashbackPercent.toString()
    else
        props["IncreasedCashbackPercent"] = ""

    // A null itemId is kept as a null value under ItemId, whereas Firebase leaves the key out.
    props["ItemId"] = itemId

    // отправляем если не null
    isGalvaVel?.let { props["is_review_expert"] = it.toString() }

    // отправляем всегда
    props["is_analog_available"] = isHaveAnalogs

    // отправляем всегда
    props["ExtendedRating"] = extendedRating

    // These flags go to AppMetrica as Booleans, while Firebase above received their text forms.
    props["is_customer_choice"] = isCustomerChoice
    props["fine_rare"] = isFineRear
    props["is_gift_for_promo"] = isGiftForPromo
    props["spec_price"] = specPrice
    props["CategoryName1"] = categoryName1

    AppMetrica.reportEvent(
        eventBookedScreenAppear,
        props
    )
}

const val eventBookedScreenClick = "BookedScreenClick"

fun eventBookedScreenClick(
    bitrixId: String?,
    productDiscount: String ?,
    available: String?,
    productPrice: String?,
    productName: String?,
    stars: String?,
    reviewCount: String?,
    volume: String?,
    quantity: String?,
    sum: String?,
    orderId: String?,
    place: String?,
    staticUnificator: String?,
    unificator: String?,
    sectionId: String,
    isHaveAnalogs: Boolean
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventBookedScreenClick) {

            // bitrixId fills both Bitrix_id and ItemId, productName also fills LabelName, and
            // stars also fills ExtendedRating. Each nullable argument is left out of Firebase when
            // null.
            bitrixId?.let {
                param("Bitrix_id", it)
                param("ItemId", it)
            }
            productDiscount?.let { param("ProductDiscount", it) }
            available?.let { param("Available", it) }
            productPrice?.let { param("ProductPrice", it) }
            productName?.let {
                param("ProductName", it)
                param("LabelName", it)
            }
            stars?.let {
                param("Stars", it)
                param("ExtendedRating", it)
            }
            reviewCount?.let { param("ReviewCount", it) }
            volume?.let { param("Volume", it) }
            quantity?.let { param("ItemsCount", it) }
            sum?.let { param("CheckoutSum", it) }
            orderId?.let { param("OrderId", it) }
            place?.let { param("PickUpPlace", it) }
            staticUnificator?.let { param("static_unificator", it) }
            unificator?.let { param("unificator", it) }
            param("Category_id", sectionId)
            param("is_analog_available", isHaveAnalogs.toString())
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    // Here null arguments are stored as null values rather than omitted. The same duplicated keys
    // as in the Firebase block are kept.
    props["Bitrix_id"] = bitrixId
    props["ItemId"] = bitrixId
    props["ProductDiscount"] = productDiscount
    props["Available"] = available
    props["ProductPrice"] = productPrice
    props["ProductName"] = productName
    props["Stars"] = stars
    props["ReviewCount"] = reviewCount
    props["Volume"] = volume
    props["ExtendedRating"] = stars
    props["LabelName"] = productName
    props["ItemsCount"] = quantity
    props["CheckoutSum"] = sum
    props["OrderId"] = orderId
    props["PickUpPlace"] = place
    props["static_unificator"] = staticUnificator
    props["unificator"] = unificator
    props["Category_id"] = sectionId
    // is_analog_available is text here, while eventBookedScreenAppear stores the same key as a
    // Boolean.
    props["is_analog_available"] = isHaveAnalogs.toString()

    AppMetrica.reportEvent(
        eventBookedScreenClick,
        props
    )
}

// экран == Аккаунт, статус карты == Работу бонусной карты необходимо возобновить с
// экран == Полезно знать, статус карты == Оформите бонусную карту
const val eventAccountScreenSwiperSlideClick = "AccountScreenSwiperSlideClick"

fun eventAccountScreenSwiperSlideClick(screenName: String, cardStatus: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventAccountScreenSwiperSlideClick) {
            param("ScreenName", screenName)
            param("CardStatus", cardStatus)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["ScreenName"] = screenName
    props["CardStatus"] = cardStatus
    AppMetrica.reportEvent(
        eventAccountScreenSwiperSlideClick,
        props
    )
}

// экран == Корзина
// FromScreen: экран с которого перешли в корзину
const val eventCartScreenAppear = "CartScreenAppear"

/**
 * fromScreen defaults to "" but comes before required parameters, so the default applies only when
 * the remaining arguments are passed by name.
 */
fun eventCartScreenAppear(
    fromScreen: String = "",
    isCashback: Boolean,
    creditsAccrued: String,
    giftStatus: String,
    isUnavailableItems: Boolean,
    isFixPrice: Boolean,
    sum: String,
    cartDiscount: String
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCartScreenAppear) {
            param("FromScreen", fromScreen)
            param("is_cashback", isCashback.toString())
            param("CreditsAccrued", creditsAccrued)
            param("GiftStatus", giftStatus)
            param("is_unavailable_items", isUnavailableItems.toString())
            param("is_fix_price", isFixPrice.toString())
            param("Sum", sum)
            param("CartDiscount", cartDiscount)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["FromScreen"] = fromScreen
    props["is_cashback"] = isCashback.toString()
    props["CreditsAccrued"] = creditsAccrued
    props["GiftStatus"] = giftStatus
    props["is_unavailable_items"] = isUnavailableItems.toString()
    props["is_fix_price"] = isFixPrice.toString()
    props["Sum"] = sum
    props["CartDiscount"] = cartDiscount
    AppMetrica.reportEvent(
        eventCartScreenAppear,
        props
    )
}

// поделиться корзиной
const val eventCartScreenShareClick = "CartScreenShareClick"

fun eventCartScreenShareClick() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCartScreenShareClick) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventCartScreenShareClick,
        props
    )
}

// клик по баннеру
const val eventCatalogItemListBannerClick = "CatalogItemListBannerClick"

fun eventCatalogItemListBannerClick(bannerName: String?, category: String? = null) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCatalogItemListBannerClick) {
            // A null banner name drops both BannerName and Name from Firebase. AppMetrica still
            // stores both keys with a null value.
            if (bannerName != null) {
                param("BannerName", bannerName)
                param("Name", bannerName)
            }

            // Banner type and screen name are fixed for this catalog listing event and do not come
            // from the caller.
            param("BannerType", "catalog listing")
            param("ScreenName", "catalog")
            category?.let { param("Category",it) }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["BannerName"] = bannerName

    props["BannerType"] = "catalog listing"
    props["ScreenName"] = "catalog"
    // Category is added only when given. BannerName and Name are stored even when null.
    category?.let { props["Category"] = it }

    props["Name"] = bannerName
    AppMetrica.reportEvent(
        eventCatalogItemListBannerClick,
        props
    )
}

// захожу в раздел каталог
const val eventCatalogScreenAppear = "CatalogScreenAppear"

fun eventCatalogScreenAppear() {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCatalogScreenAppear) {

        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    AppMetrica.reportEvent(
        eventCatalogScreenAppear,
        props
    )
}

// переходить в конкретный раздел (Красное вино, Игристое и шампанский......)
const val eventCatalogScreenCategoryClick = "CatalogScreenCategoryClick"

fun eventCatalogScreenCategoryClick(category: String, categoryId: Int?) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCatalogScreenCategoryClick) {
            param("Category", category)
            // Category_id is text in Firebase and an Int in AppMetrica, and it is absent from both
            // when categoryId is null. Name repeats the category.
            categoryId?.let { param("Category_id", it.toString()) }

            param("Name", category)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["Category"] = category
    categoryId?.let { props["Category_id"] = it }

    props["Name"] = category
    AppMetrica.reportEvent(
        eventCatalogScreenCategoryClick,
        props
    )
}

const val eventChatStartClick = "ChatStartClick"

fun eventChatStartClick(chatType: String, fromScreen: String) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventChatStartClick) {
            param("ChatType", chatType)
            param("FromScreen", fromScreen)
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["ChatType"] = chatType
    props["FromScreen"] = fromScreen
    AppMetrica.reportEvent(
        eventChatStartClick,
        props
    )
}

//  переход в экран checkoutScreen
const val eventCheckoutScreenAppear = "CheckoutScreenAppear"

fun eventCheckoutScreenAppear(
    checkoutSum: String,
    cartDiscount: String?,
    itemsAvailable: String,
    shippingMethod: String,
    isDeliveryAvailable: Boolean,
    isFixPrice: Boolean,
    creditsAvailable: Int,
    isNewCheckoutPickupDate: Boolean,
    deliveryMinSum: Int?,
    isDeliveryDisable: Boolean?
) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCheckoutScreenAppear) {
            // Firebase takes the checkout sum as Sum, while AppMetrica below stores the same value
            // as CheckoutSum.
            param("Sum", checkoutSum)

            // A null discount is reported as "0" to both backends, so CartDiscount is always
            // present.
            if (cartDiscount == null) {
                param("CartDiscount", "0")
            } else {
                param("CartDiscount", cartDiscount)
            }

            param("ItemsAvailable", itemsAvailable)
            param("ShippingMethod", shippingMethod)
            param("isDeliveryAvailable", isDeliveryAvailable.toString())
            param("is_fix_price", isFixPrice.toString())
            param("CreditsAvailable", creditsAvailable.toString())
            param("frc_is_new_checkout_pickup_date", isNewCheckoutPickupDate.toString())
            // DeliveryMinSum and isDeliveryDisable are added only when non-null, in both backends.
            deliveryMinSum?.let { param("DeliveryMinSum", deliveryMinSum.toString()) }

            isDeliveryDisable?.let {
                param("isDeliveryDisable", it.toString())
            }
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CheckoutSum"] = checkoutSum
    if (cartDiscount == null) {
        props["CartDiscount"] = "0"
    } else {
        props["CartDiscount"] = cartDiscount
    }
    props["ItemsAvailable"] = itemsAvailable
    props["ShippingMethod"] = shippingMethod
    props["isDeliveryAvailable"] = isDeliveryAvailable.toString()
    props["is_fix_price"] = isFixPrice.toString()
    props["CreditsAvailable"] = creditsAvailable.toString()
    props["frc_is_new_checkout_pickup_date"] = isNewCheckoutPickupDate.toString()
    deliveryMinSum?.let { props["DeliveryMinSum"] = deliveryMinSum.toString() }

    isDeliveryDisable?.let {
        props["isDeliveryDisable"] = it.toString()
    }
    AppMetrica.reportEvent(
        eventCheckoutScreenAppear,
        props
    )
}

const val eventCheckoutScreenDeliveryMinSumMessageAppear = "CheckoutScreenDeliveryMinSumMessageAppear"

fun eventCheckoutScreenDeliveryMinSumMessageAppear(checkoutSum:Int, deliveryMinSum:Int) {
    setDefaultParams()

    if (sendFirebaseEvent) {
        Firebase.analytics.logEvent(eventCheckoutScreenDeliveryMinSumMessageAppear) {
            // Both sums are sent as text to Firebase but stay Int in AppMetrica.
            param("CheckoutSum", checkoutSum.toString())
            param("DeliveryMinSum", deliveryMinSum.toString())
        }
    }

    val props = hashMapOf<String, Any?>()
    setDefaultParams(props)
    props["CheckoutSum"] = checkoutSum
    props["DeliveryMinSum"] = deliveryMinSum
    AppMetrica.reportEvent(
        eventCheckoutScreenDeliveryMinSumMessageAppear,
        props
    )
}
