package ru.telnelio.wine.features.check_out

import app.checkout.model.CommonItem
import app.checkout.model.DeliveryItem
import app.checkout.model.PriceItem
import kotlinx.coroutines.flow.firstOrNull
import ru.telnelio.wine.utils.plugin.eventCheckoutScreenAppear

/**
 * action must be CheckOutAction.CheckOutLoaded; any other subtype makes the cast below throw
 * ClassCastException.
 */
private suspend fun CheckOutViewModel.checkoutScreenEvent(
    priceItem: PriceItem,
    deliveryItem: DeliveryItem?,
    action: CheckOutAction,
    viewModel: CheckOutViewModel,
    list: List<BaseItem>,
    commonItem: CommonItem
) {
    val cost = priceItem.orderPrice.toString()
    val discount = priceItem.discountPrice.toString()
    val count = priceItem.availableItemsCount.toString()
    // With no delivery item, the event sends an empty type.
    val deliveryType = deliveryItem?.type ?: ""
    // True only when there are two or more delivery options; a null list gives false.
    val isTransferService =
        (action as CheckOutAction.CheckOutLoaded).checkOutInit.delivery?.let { it.isEmpty().not() && it.size > 1 } == true
    val weight = callContainsBonus(viewModel, list)
    val accumulatedBonus = priceItem.availablePoints
    // An empty flow is reported as false.
    val isFirstSessionVisit = viewModel.remoteConfigRepository.observeFirstSessionVisit().firstOrNull() ?: false
    val minimalAmountOfAdditionalPurchases =
        commonItem.defaultMinPrice
    // The inactive flag is only reported for microservice deliveries
    val deliveryIsInactive = if (deliveryType == "microservice") {
        deliveryItem?.isDisable ?: false
    } else {
        // Other delivery types send null, not false.
        null
    }

    eventCheckoutScreenAppear(
        orderCost = cost,
        discount = discount,
        purchaseCount = count,
        delivery = deliveryType,
        isTransferService = isTransferService,
        weight = weight,
        accumulatedBonus = accumulatedBonus,
        isFirstSessionVisit = isFirstSessionVisit,
        minimalAmountOfAdditionalPurchases = minimalAmountOfAdditionalPurchases,
        deliveryIsInactive = deliveryIsInactive
    )
}
