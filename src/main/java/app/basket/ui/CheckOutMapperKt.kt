/*
 * Converts checkout API response entities into the item models used by the basket screen. Each
 * mapper is a pure extension function with no shared state: nullable text becomes "", missing
 * numbers become 0 or 0.0, missing flags become false and missing lists become empty lists.
 * Relative icon, image and link paths get the caller's staticUrl in front of them. Nested parts
 * are mapped by calling the smaller mappers: toCheckOut uses mapDeliveries (which calls
 * toDelivery) and toConfigMiles, toPostResult uses toNewMessages, toReserv uses toReservItem, and
 * mapPayments calls toPayment. The JvmName annotation fixes the class name that Java callers see
 * as CheckOutMapperKt.
 */
@file:JvmName("CheckOutMapperKt")

package app.basket.ui

import app.mapscreen.MapMode
import app.checkout.model.BasketItem
import app.checkout.model.CheckOutPostItem
import app.checkout.model.CheckOutReservItem
import app.checkout.model.CheckOutReservOfferItem
import app.checkout.model.CheckResultNewMessagesItem
import app.checkout.model.CommonItem
import app.checkout.model.ConfigMiles
import app.checkout.model.DeliveryItem
import app.checkout.model.DeliveryPriceItem
import app.checkout.model.MessagesItem
import app.checkout.model.PaymentItem
import app.checkout.model.PriceItem
import shop.MetroItem
import shop.ShopItem
import ru.telnelio.wine.service.api.responses.check_out.CheckOutDeliveryPriceApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutBasketApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutConfigMilesApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutInitApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutItemApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutMessageApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutPaymentsApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutPostApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservItemApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckResultNewMessagesApi
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

/**
 * Builds the checkout setup from the init response. A null delivery list becomes an empty list,
 * and a missing defaultMinPrice becomes 0. A missing configMiles stays null rather than being
 * replaced with a default ConfigMiles, so consumers must handle its absence.
 */
fun CheckOutInitApi.toCheckOut(staticUrl: String): CommonItem =
    CommonItem(
        discountCart.orEmpty(),
        mapDeliveries(delivery, staticUrl),
        isBonusesDisabled,
        defaultMinPrice ?: 0,
        configMiles?.toConfigMiles(),
        showMinSumOrderDelivery
    )

/**
 * Fields that have no counterpart in StoreApi get fixed values: quantityStatus is null, the
 * distance is empty, the checkout counters are zero and mapMode is CHECK_OUT. Metro colors get a leading '#', so "A1B2C3"
 * becomes "#A1B2C3".
 */
fun StoreApi.toStore(staticUrl: String): ShopItem =
    ShopItem(
        pointId = pointId,
        quantityStatus = null,
        name = name.orEmpty(),
        phone = phone?.number.orEmpty(),
        phoneText = phone?.text.orEmpty(),
        text = text.orEmpty(),
        address = address.orEmpty(),
        distanceWord = "",
        checkOutAll = 0,
        checkOutCnt = 0,
        metroStations = metro?.map { MetroItem(it.name, "#" + it.color) } ?: emptyList(),
        isExpressBooking = false,
        isShowSelectButton = false,
        mapMode = MapMode.CHECK_OUT,
        isBySimple = isBySimple,
        image = staticUrl + image,
        businessHours = businessHours.orEmpty(),
        latitude = latitude,
        longitude = longitude,
        url = url.orEmpty(),
        endTimeMessageCard = endTimeMessageCard.orEmpty(),
        informerDeliveryPoint = informerDeliveryPoint.orEmpty(),
        shopStatus = shopStatus.orEmpty(),
        quantity = quantity,
        bySimpleWarning = null,
        stockTypes = stockTypes.orEmpty(),
        partner = partner,
        tooltipText = tooltipText.orEmpty()
    )

/**
 * The basket id is taken from bitrixId. priceWithDiscount, price and pointsByItem fall back to 0.
 * quantity, total, fixPrice, available and isMaxDiscount are passed through as received.
 */
fun CheckOutItemApi.toItem(staticUrl: String): BasketItem =
    BasketItem(
        id = bitrixId,
        article = article.orEmpty(),
        link = staticUrl + link,
        quantity = quantity,
        centralStoreCount = centralStoreCount,
        available = available,
        priceWithDiscount = priceWithDiscount ?: 0,
        price = price ?: 0,
        total = total,
        pointsByItem = pointsByItem ?: 0,
        fixPrice = fixPrice,
        name = name.orEmpty(),
        isMaxDiscount = isMaxDiscount
    )

/**
 * Maps the order submission result. successIconColor defaults to false. redirect is passed through
 * unchanged. newMessages stays null when the response has none, so the success texts are optional
 * for callers.
 */
fun CheckOutPostApi.toPostResult() =
    CheckOutPostItem(
        orderId.orEmpty(),
        userName.orEmpty(),
        redirect,
        successIconColor ?: false,
        newMessages?.toNewMessages()
    )

/**
 * A null items list gives a reservation for the point with no offers instead of failing.
 */
fun CheckOutReservApi.toReserv() =
    CheckOutReservItem(pointId, items?.map { it.toReservItem() } ?: emptyList())

/**
 * Copies only the offer id and quantity; no defaults are applied here.
 */
fun CheckOutReservItemApi.toReservItem() =
    CheckOutReservOfferItem(offerId, quantity)

/**
 * Missing success titles or descriptions become empty strings.
 */
fun CheckResultNewMessagesApi.toNewMessages() =
    CheckResultNewMessagesItem(
        successOrder.orEmpty(),
        successOrderDescription.orEmpty()
    )

/**
 * Renames the server fields: maxDiscount becomes persent, maxDiscountMiles becomes maxLimit and
 * course becomes value. The three delivery-type flags are false both when the delivery block is
 * missing and when a single flag is null.
 */
fun CheckOutConfigMilesApi.toConfigMiles() =
    ConfigMiles(
        available = enable,
        persent = maxDiscount ?: 0,
        maxLimit = maxDiscountMiles ?: 0,
        value = course ?: 0.0,
        sberTopManager = delivery?.manager ?: false,
        sberTopCourier = delivery?.courier ?: false,
        sberTopPickup = delivery?.pickup ?: false
    )

/**
 * When icon is null, the icon becomes staticUrl alone, because the path is emptied before it is
 * joined to staticUrl. Every other text field falls back to "", while active and disable are
 * copied unchanged.
 */
fun CheckOutDeliveryApi.toDelivery(staticUrl: String) =
    DeliveryItem(
        id = id,
        name = name.orEmpty(),
        icon = staticUrl + icon.orEmpty(),
        description = description.orEmpty(),
        type = type.orEmpty(),
        notWinestoreDescription = notWinestoreDescription.orEmpty(),
        deliveryPointDescription = deliveryPointDescription.orEmpty(),
        changedDescription = changedDescription.orEmpty(),
        possiblePayments = possiblePayments.orEmpty(),
        active = active,
        disable = disable
    )

/**
 * Wraps the price list and message exactly as received, with no defaults.
 */
fun CheckOutDeliveryPriceApi.toDeliveryPrice() =
    DeliveryPriceItem(deliveryPrices, mess)

/**
 * Expects a 1-based position. Only position 1 is checked, so calling this with a 0-based index
 * would leave every payment unchecked. For a list of three methods, mapPayments passes 1, 2 and 3,
 * and only the first one gets isChecked = true.
 */
fun CheckOutPaymentsApi.toPayment(index: Int) =
    PaymentItem(
        id = id,
        code = code.orEmpty(),
        name = name.orEmpty(),
        text = text.orEmpty(),
        isChecked = index == 1
    )

/**
 * Each text is optional on the server side. Every null becomes "", so the UI can bind these values
 * without null checks.
 */
fun CheckOutMessageApi.toMessages() =
    MessagesItem(
        noBonusesDescriptionTitle = noBonusesDescriptionTitle ?: "",
        noBonusesDescriptionSubtitle = noBonusesDescriptionSubtitle ?: "",
        bonusesMiles = bonusesMiles ?: "",
        aeroflotMilesPay = aeroflotMilesPay ?: "",
        payForCartOrCash = payForCartOrCash ?: "",
        payForCart = payForCart ?: "",
        shopDelivery = shopDelivery ?: "",
        milesDescription = milesDescription ?: "",
        bonusDescription = bonusDescription ?: "",
        noBonusesForPromo = noBonusesForPromo ?: "",
        needManagerCallText = needManagerCallText ?: "",
        minPriceForDeliverySubtitle = minPriceForDeliverySubtitle ?: "",
        disclaimerEmployee = disclaimerEmployee ?: "",
        onlyQrStepOne = onlyQrStepOne ?: "",
        onlyQrStepTwo = onlyQrStepTwo ?: "",
        onlyQrStepThree = onlyQrStepThree ?: "",
        bonusesTitle = bonusesTitle ?: "",
        bonusesMilesTitle = bonusesMilesTitle ?: "",
        bonusesBottomSheetText = bonusesBottomSheetText ?: "",
        bonusesMilesBottomSheetTitle = bonusesMilesBottomSheetTitle ?: "",
        bonusesMilesBottomSheetText = bonusesMilesBottomSheetText ?: "",
        noBonusesFixPriceMaxDiscount = noBonusesFixPriceMaxDiscount ?: "",
        changeCityTitle = changeCityTitle ?: "",
        changeCityText = changeCityText ?: "",
        addProductForDelivery = addProductForDelivery ?: "",
        addProductForDeliveryDeeplink = addProductForDeliveryDeeplink ?: ""
    )

/**
 * Same field mapping as toBasketFromInit, but read from the basket response. Any change to how
 * PriceItem is filled must be made in both functions to keep them consistent. availableItemsCount
 * is passed through without a default.
 */
fun CheckOutBasketApi.toBasket() =
    PriceItem(
        basketPrice = basketPrice ?: 0,
        orderPrice = orderPrice ?: 0,
        discountPrice = discountPrice ?: 0,
        availablePoints = availablePoints ?: 0,
        availableItemsCount = availableItemsCount,
        addPoints = addPoints ?: 0,
        availableToSpend = availableToSpend ?: 0,
        todayDescription = todayDescription ?: "",
        someItemsNotAvailable = someItemsNotAvailable ?: "",
        bonusesPay = bonusesPay ?: "",
        bonusesAll = bonusesAll ?: ""
    )

/**
 * Fills PriceItem from the init response, so the totals can be shown before any separate basket
 * request is made.
 */
fun CheckOutInitApi.toBasketFromInit() =
    PriceItem(
        basketPrice = basketPrice ?: 0,
        orderPrice = orderPrice ?: 0,
        discountPrice = discountPrice ?: 0,
        availablePoints = availablePoints ?: 0,
        availableItemsCount = availableItemsCount,
        addPoints = addPoints ?: 0,
        availableToSpend = availableToSpend ?: 0,
        todayDescription = todayDescription ?: "",
        someItemsNotAvailable = someItemsNotAvailable ?: "",
        bonusesPay = bonusesPay ?: "",
        bonusesAll = bonusesAll ?: ""
    )

/**
 * Keeps the server's order of delivery methods. A null list becomes an empty list.
 */
private fun mapDeliveries(list: List<CheckOutDeliveryApi>?, staticUrl: String) =
    list?.map { it.toDelivery(staticUrl) } ?: emptyList()

// Positions are 1-based, so the first payment method comes preselected.
fun mapPayments(list: List<CheckOutPaymentsApi>?) =
    list?.mapIndexed { index, it -> it.toPayment(index + 1) } ?: emptyList()
