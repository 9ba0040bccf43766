/*
 * Holds the checkout screen's state and derives from it the items, flags, prices and labels the
 * screen shows. It also turns the chosen delivery, shop, address, payment and bonus options into
 * the form parameters of an order request. Several derived properties read the express lists when
 * isExpressBooking is set and the regular lists otherwise. effectivePriceItem feeds the price and
 * bonus checks. toRequestParams writes only the keys that match the checked delivery type, so a
 * delivery must be chosen before those keys appear.
 */
package ru.telnelio.wine.features.check_out

import app.address2.AddressItem
import app.basket.ui.hasSelectedPromotion
import app.basket.ui.hasSelectedZeroCount
import app.basket.ui.sortSelectedFirst
import app.checkout.model.BasketItem
import app.checkout.model.CheckOutPostItem
import app.checkout.model.CommonItem
import app.checkout.model.DeliveryItem
import app.checkout.model.DeliveryPriceItem
import app.checkout.model.MessagesItem
import app.checkout.model.PaymentItem
import app.checkout.model.PriceItem
import app.user.InitialDataEntity
import ru.telnelio.wine.R
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryIntervalApi
import shop.ShopItem

/**
 * Every field has a default, so an instance built with no arguments is a valid starting state;
 * isNeedManagerCall is a var and can change after construction, unlike the other fields.
 */
data class CheckOutViewState(
    val cityName: String? = null,
    val basketItems: List<BasketItem> = emptyList(),
    val basketItemsExpress: List<BasketItem> = emptyList(),
    val messages: MessagesItem? = null,
    val priceItem: PriceItem? = null,
    val priceItemExpress: PriceItem? = null,
    val commonItem: CommonItem? = null,
    val payments: List<PaymentItem> = emptyList(),
    val paymentItem: List<PaymentItem> = emptyList(),
    val checkedPayment: PaymentItem? = null,
    val shops: List<ShopItem> = emptyList(),
    val checkedShop: ShopItem? = null,
    val reservItems: List<Any> = emptyList(),
    val checkedDelivery: DeliveryItem? = null,
    val deliveryPriceInfo: DeliveryPriceItem? = null,
    val userAddresses: List<AddressItem>? = null,
    val checkedAddress: AddressItem? = null,
    val deliveryInfo: CheckOutShopDeliveryApi? = null,
    val deliveryData: CheckOutDeliveryDataApi? = null,
    val deliveryShopData: CheckOutDeliveryDataApi? = null,
    val deliveryDates: List<Any> = emptyList(),
    val deliveryInterval: CheckOutShopDeliveryIntervalApi? = null,
    val bonusState: CheckOutBonusState? = null,
    val defaultMessage: InitialDataEntity? = null,
    val isSpendBonusesAndMiles: Boolean = false,
    val isSpendBonuses: Boolean = false,
    var isNeedManagerCall: Boolean = false,
    val spendMiles: Int = 0,
    val canCreateOrder: Boolean = true,
    val isExpressBooking: Boolean = false,
    val internalAddress: String? = null,
    val isLoading: Boolean = false,
    val orderItem: CheckOutPostItem? = null,
    val isBonusesDisabled: Boolean = false,
    val isEmployee: Boolean = false
) {
    // The express price, when present, takes precedence over the regular one.
    val effectivePriceItem: PriceItem?
        get() = priceItemExpress ?: priceItem

    // Express items are used only when express booking is on and that list has items; otherwise
    // the regular list is used, even if it is empty, and the result is ordered by
    // sortSelectedFirst.
    val activeItems: List<BasketItem>
        get() = sortSelectedFirst(
            if (isExpressBooking && basketItemsExpress.isNotEmpty()) basketItemsExpress else basketItems
        )

    // Unlike activeItems there is no fallback here, so with express booking on and an empty
    // express list, all() on the empty list yields true.
    val allItemsChecked: Boolean
        get() = (if (isExpressBooking) basketItemsExpress else basketItems).all { it.available }

    // A null checkedShop passes the highlight check, so only a highlighted shop blocks this.
    val isPaymentReady: Boolean
        get() = !messages?.noBonusesForPromo.isNullOrEmpty() &&
            checkedShop?.isHighlighted != true &&
            hasSelectedZeroCount(activeItems)

    // With bonuses enabled in bonusState the last test is a non-empty noBonusesMessage; otherwise
    // it needs a price item with nothing to spend, e.g. availableToSpend 0 gives true, 150 gives
    // false, and no price item gives false.
    val canUseCourierDelivery: Boolean
        get() = !messages?.noBonusesFixPriceMaxDiscount.isNullOrEmpty() &&
            checkedShop?.isHighlighted != true &&
            if (bonusState != null && bonusState.isBonusesEnabled) {
                !bonusState.noBonusesMessage.isEmpty()
            } else {
                effectivePriceItem != null && effectivePriceItem!!.availableToSpend == 0
            }

    // Shares the message and shop checks with canUseCourierDelivery but ends with
    // hasSelectedPromotion over activeItems.
    val isDeliveryAvailable: Boolean
        get() = !messages?.noBonusesFixPriceMaxDiscount.isNullOrEmpty() &&
            checkedShop?.isHighlighted != true &&
            hasSelectedPromotion(activeItems)

    val hasSpendMiles: Boolean
        get() = spendMiles > 0

    val spendBonusesFlag: Boolean
        get() = isSpendBonuses

    // The same type-plus-interval pair decides whether totalPrice adds the interval price.
    val isMicroserviceDelivery: Boolean
        get() = checkedDelivery?.type == "microservice" && deliveryInterval != null

    // A missing price item or missing addPoints counts as 0, which makes this false.
    val isSpendMilesAvailable: Boolean
        get() = (effectivePriceItem?.addPoints ?: 0) > 0 &&
            checkedShop?.isHighlighted != true &&
            if (isExpressBooking) basketItemsExpress.isNotEmpty() else basketItems.isNotEmpty()

    // Pickup needs both a shop and a pickup date, microservice needs a short address and
    // canCreateOrder, and no delivery or any other type counts as valid.
    val isDeliveryValid: Boolean
        get() = when (checkedDelivery?.type) {
            "pickup" -> checkedShop != null && deliveryShopData != null
            "microservice" -> checkedAddress?.addressShort != null && canCreateOrder
            null -> true
            else -> true
        }

    // A missing possiblePayments list counts as size 1, so with no checked delivery this is true.
    val isSingleDelivery: Boolean
        get() = paymentItem.size == 1 || (checkedDelivery?.possiblePayments?.size ?: 1) == 1

    // Any case without payment items or without a checked delivery falls to the placeholder text.
    val deliveryMessageRes: Int
        get() = if (paymentItem.isNotEmpty() && checkedDelivery != null) {
            if (isSingleDelivery) R.string.wd_place_order else R.string.switch_to_checkout
        } else {
            R.string.placeholder_pay
        }

    val deliveryTitle: String?
        get() = if (checkedDelivery == null || checkedDelivery.type == "microservice") {
            messages?.payForCart
        } else {
            messages?.payForCartOrCash
        }

    // Order price minus spent bonuses or miles, plus the courier interval price for microservice delivery.
    val totalPrice: Int
        get() {
            val deliveryPrice = if (checkedDelivery?.type == "microservice" && deliveryInterval != null) {
                deliveryInterval.price
            } else {
                0
            }

            // Bonuses take the whole availableToSpend, miles are ignored then; e.g. orderPrice
            // 1000, availableToSpend 200, interval price 300 gives 1100, while without bonuses and
            // spendMiles 50 it gives 1250.
            return if (isSpendBonuses) {
                if (effectivePriceItem != null) {
                    effectivePriceItem!!.orderPrice - effectivePriceItem!!.availableToSpend + deliveryPrice
                } else {
                    // When spending bonuses with no price item the total is 0, even if an interval
                    // price exists.
                    0
                }
            } else {
                (effectivePriceItem?.orderPrice ?: 0) - spendMiles + deliveryPrice
            }
        }

    // Scales spendMiles by the configured factor, 1.0 when absent, and truncates toward zero: 25
    // miles at 1.5 gives 37.
    val totalMiles: Int
        get() = (spendMiles * (commonItem?.configMiles?.value ?: 1.0)).toInt()

    // Reads commonItem's own isBonusesDisabled, not this state's field, and holds only for
    // non-express pickup.
    val isSpendMilesPickup: Boolean
        get() = isSpendBonusesAndMiles &&
            commonItem != null &&
            commonItem!!.configMiles?.available == true &&
            !commonItem!!.isBonusesDisabled &&
            checkedDelivery?.type == "pickup" &&
            !isExpressBooking

    val isBonusesEnabled: Boolean
        get() = !isBonusesDisabled

    fun toRequestParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        // spend_bonuses is always sent, as "1" or "0".
        params["spend_bonuses"] = if (isSpendBonuses) "1" else "0"

        // The key is left out entirely when no call is needed, rather than sent as "0".
        if (isNeedManagerCall) {
            params["need_manager_call"] = "1"
        }

        val delivery = checkedDelivery
        // Without a checked delivery the request carries only spend_bonuses and possibly
        // need_manager_call.
        if (delivery != null) {
            params["delivery"] = delivery.id.toString()

            when (delivery.type) {
                "pickup" -> {
                    if (deliveryShopData != null) {
                        params["delivery_shop_date"] = deliveryShopData.value.toString()
                    }
                    if (checkedShop != null) {
                        params["store"] = checkedShop.pointId.toString()
                    }
                    // Miles are sent only when bonuses are not spent, so the request never carries
                    // both.
                    if (!isSpendBonuses && spendMiles > 0) {
                        params["miles"] = spendMiles.toString()
                    }
                    if (checkedPayment != null) {
                        params["payment_id"] = checkedPayment.id.toString()
                    }
                }
                "microservice" -> {
                    // Each address part is sent only when non-null, and for courier delivery
                    // payment_id is sent only when an address is checked.
                    checkedAddress?.let { address ->
                        address.id?.let { params["courier[address_id]"] = it }
                        address.addressShort?.let { params["courier[address]"] = it }
                        address.house?.let { params["courier[house]"] = it }
                        address.block?.let { params["courier[block]"] = it }
                        address.corpus?.let { params["courier[corpus]"] = it }
                        address.flat?.let { params["courier[flat]"] = it }
                        address.entrance?.let { params["courier[entrance]"] = it }
                        address.floor?.let { params["courier[floor]"] = it }
                        address.doorPhoneCode?.let { params["courier[doorphone_code]"] = it }
                        address.comment?.let { params["courier[comment]"] = it }
                        if (checkedPayment != null) {
                            params["payment_id"] = checkedPayment.id.toString()
                        }
                        // For a checked address the pass flag is always present, as "1" or "0".
                        params["courier[pass_required]"] = if (address.isPassRequired) "1" else "0"
                    }
                    if (deliveryData != null) {
                        params["delivery_shop_date"] = deliveryData.value.toString()
                    }
                    if (deliveryInterval != null) {
                        // An interval without a code sends an empty string; interval_selected
                        // still reports "1" because an interval object exists.
                        params["courier[interval]"] = deliveryInterval.code ?: ""
                    }
                    params["interval_selected"] = if (deliveryInterval != null) "1" else "0"
                }
                "manager" -> {
                    // Manager delivery adds only a date; other unknown types add nothing beyond
                    // the delivery id.
                    if (deliveryData != null) {
                        params["delivery_shop_date"] = deliveryData.value.toString()
                    }
                }
                else -> {}
            }
        }
        return params
    }
}
