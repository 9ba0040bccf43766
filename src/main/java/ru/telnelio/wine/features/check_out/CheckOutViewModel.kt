/*
 * Runs checkout as a reducer. Network results and user taps become events through sendEvent, and
 * mapEvent passes CheckOutAction to reduceAction and CheckOutEvent to reduceEvent, each building a
 * new state from currentState. Loads chain together: init calls loadCheckOut, whose result picks a
 * delivery and calls onDeliveryChosen. That loads shops for pickup or addresses for courier, and
 * those load dates; courier dates then load the delivery price. One-off effects such as toasts,
 * dialogs and pages go out as CheckOutEffect through sendEventThen. placeOrder checks the state,
 * posts the order and reports the result as OnOrderFinished.
 */
package ru.telnelio.wine.features.check_out

import app.address2.toAddressItem
import app.address3.AddressDataSource
import app.basket.ui.hasSelectedPromotion
import app.basket.ui.mapPayments
import app.basket.ui.toBasket
import app.basket.ui.toBasketFromInit
import app.basket.ui.toCheckOut
import app.basket.ui.toDeliveryPrice
import app.basket.ui.toItem
import app.basket.ui.toMessages
import app.basket.ui.toPostResult
import app.basket.ui.toStore
import app.checkout.model.BasketItem
import app.checkout.model.CommonItem
import app.checkout.model.DeliveryItem
import app.checkout.model.PriceItem
import app.city.CityCache
import app.hints.InitialDataRepository
import app.local.AppPreferences
import app.logging.Logger
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import checkout.CheckOutDataSource
import config.RemoteConfigSource
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telnelio.wine.utils.plugin.eventCheckoutScreenAppear

/**
 * Checkout: loads the order, the deliveries, shops, addresses and dates, keeps the choices the
 * user makes, and places the order.
 */
class CheckOutViewModel(
    override var localRepository: AppPreferences,
    private val checkOutRepository: CheckOutDataSource,
    private val addressRepository: AddressDataSource,
    initialDataRepository: InitialDataRepository,
    private val cityCache: CityCache,
    val remoteConfigRepository: RemoteConfigSource,
) : BaseViewModel<CheckOutViewState>() {

    /**
     * Takes no arguments, so whatever implements it must supply every constructor dependency.
     */
    interface Factory {
        fun create(): CheckOutViewModel
    }

    /**
     * Both flows are subscribed before the first load starts, and each keeps running in scope.
     */
    init {
        // Each emission of initial data replaces defaultMessage.
        initialDataRepository.stateFlow.onEach {
            sendEvent(CheckOutAction.OnDefaultMessagesLoaded(it))
        }.launchIn(scope)
        // Each emission replaces reservItems.
        checkOutRepository.checkOutReservFlow.onEach {
            sendEvent(CheckOutAction.OnStoresReservLoaded(it))
        }.launchIn(scope)
        // In express mode the shop picker offers the shops holding the cart, from their reservations.
        if (localRepository.getExpressBookingStoreId() != 0) {
            // This is sent before loadCheckOut, so the bonus state built when the checkout arrives
            // can already carry isExpress.
            sendEvent(CheckOutAction.OnExpressChanged(true))
            // The return value is ignored; reservations reach the state only through
            // checkOutReservFlow.
            scope.launch { checkOutRepository.fetchStoresReserv() }
        }
        loadCheckOut()
    }

    /**
     * Used as the first state and again to reset everything on OnClearCheckOut.
     */
    override fun getDefaultState(): CheckOutViewState = CheckOutViewState()

    /**
     * Errors only end loading.
     */
    override fun mapError(event: ErrorState): CheckOutViewState = currentState.copy(isLoading = false)

    /**
     * Events of any other type leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): CheckOutViewState {
        return when (event) {
            is CheckOutAction -> reduceAction(event)
            is CheckOutEvent -> reduceEvent(event)
            else -> currentState
        }
    }

    /**
     * Besides returning the new state, some branches start further loads; those coroutines report
     * back later as new actions.
     */
    private fun reduceAction(action: CheckOutAction): CheckOutViewState {
        val state = currentState
        return when (action) {
            is CheckOutAction.OnClearCheckOut -> getDefaultState()
            is CheckOutAction.OnLoadChanged -> state.copy(isLoading = action.isLoading)
            is CheckOutAction.OnCheckOutLoaded -> {
                // The static URL from preferences is passed to every mapper that builds items
                // here.
                val commonItem = action.data.toCheckOut(localRepository.getConfigStaticUrl())
                // The price block is taken from the init response; OnBasketLoaded later replaces
                // it through toBasket.
                val priceItem = action.data.toBasketFromInit()
                // A null item list becomes an empty list.
                val items = action.data.items?.map { it.toItem(localRepository.getConfigStaticUrl()) }.orEmpty()
                // The delivery the server marks active is chosen first, else the first one offered.
                val delivery = state.checkedDelivery?.let { checked -> commonItem.delivery?.firstOrNull { it.id == checked.id } }
                    ?: commonItem.delivery?.firstOrNull { it.active && !it.disable } ?: commonItem.delivery?.firstOrNull()
                // The full payment list is kept here; withPayments narrows it to what the chosen
                // delivery allows.
                val payments = mapPayments(action.data.payments)
                // checkoutScreenEvent suspends on the remote config flow, so it runs in its own
                // coroutine; it is given this OnCheckOutLoaded, which its cast requires.
                scope.launch {
                    checkoutScreenEvent(priceItem, delivery, action, this@CheckOutViewModel, items, commonItem)
                }
                // The delivery is the one already checked if the new list still has its id, else
                // the first that is active and not disabled, else the first. For example, with
                // nothing checked and [A inactive, B active], B is chosen. A null or empty list
                // leaves it null, and then no shops or addresses load.
                delivery?.let { onDeliveryChosen(it) }
                // withBonusState and withPayments run on this copy because they need the new
                // messages, price and payments. cityName is null when the city code from
                // preferences matches no cached city.
                state.copy(
                    cityName = cityCache.findCityByCode(localRepository.getActualCity().orEmpty())?.name,
                    commonItem = commonItem,
                    priceItem = priceItem,
                    basketItems = items,
                    messages = action.data.message?.toMessages(),
                    payments = payments,
                    checkedDelivery = delivery,
                    isBonusesDisabled = action.data.isBonusesDisabled,
                    isLoading = false,
                ).withBonusState(delivery).withPayments(delivery)
            }
            is CheckOutAction.OnCalculateCheckOutBonusState ->
                state.copy(bonusState = state.bonusStateFor(action.deliveryState, action.isBySimple))
            is CheckOutAction.OnStoresLoaded -> {
                // A shop already chosen is kept if its pointId is still in the new list.
                // Otherwise, on a first launch with exactly one shop, that shop is chosen; else
                // none is. onDeliveryChosen always sends isFirstLaunch as true.
                val shops = action.data.shops?.map { it.toStore(localRepository.getConfigStaticUrl()) }.orEmpty()
                // On the first load a single shop is chosen for the user.
                val checkedShop = state.checkedShop?.let { checked -> shops.firstOrNull { it.pointId == checked.pointId } }
                    ?: if (action.isFirstLaunch && shops.size == 1) shops.first() else null
                // Dates load only when a shop ends up chosen; the delivery id is 0 when no
                // delivery is checked.
                checkedShop?.let { loadShopDates(it.pointId.toString(), state.checkedDelivery?.id ?: 0, action.isFirstLaunch) }
                // The bonus state is rebuilt so that isShopBySimple follows the shop now chosen.
                state.copy(shops = shops, checkedShop = checkedShop).withBonusState(state.checkedDelivery)
            }
            is CheckOutAction.OnStoresReservLoaded -> state.copy(reservItems = action.data)
            is CheckOutAction.OnShopDeliveryLoaded -> {
                // These are the courier dates for the chosen address.
                val dates = action.delivery.dates
                // A forbidden delivery or an empty date list shows the no-interval dialog, but the
                // state below is still updated.
                if (action.delivery.isForbidden || dates.isEmpty()) {
                    sendEventThen(CheckOutEffect.OnShowNoIntervalDelivery(action.delivery.info.orEmpty(), action.delivery.isForbidden))
                }
                // The date marked default wins, else the first date; its first interval is
                // preselected. An empty list leaves both null.
                val date = dates.firstOrNull { it.default } ?: dates.firstOrNull()
                state.copy(
                    deliveryInfo = action.delivery,
                    deliveryDates = dates,
                    deliveryData = date,
                    deliveryInterval = date?.intervals?.firstOrNull(),
                    canCreateOrder = action.delivery.canCreateOrder,
                )
            }
            is CheckOutAction.OnShopDeliveryStoresLoaded -> {
                // Pickup dates go to deliveryShopData, so the courier date in deliveryData stays
                // as it was; isFirstLaunch is not read here.
                val dates = action.delivery.dates
                state.copy(
                    deliveryInfo = action.delivery,
                    deliveryDates = dates,
                    deliveryShopData = dates.firstOrNull { it.default } ?: dates.firstOrNull(),
                    canCreateOrder = action.delivery.canCreateOrder,
                )
            }
            is CheckOutAction.OnShopDeliveryPriceLoaded -> state.copy(deliveryPriceInfo = action.delivery?.toDeliveryPrice())
            is CheckOutAction.OnAddressesLoaded -> {
                // Only app.address2.AddressItem entries are kept. Dates are fetched again when the
                // chosen address changed or the interval is null. For example, a reload with the
                // same address and an interval set fetches nothing. If the new list lacks the
                // current address by id, the current one is still kept.
                val addresses = action.addresses.filterIsInstance<app.address2.AddressItem>()
                // An address just saved by id wins, then the one already chosen, then the first; its dates load
                // when it changed, or again when the interval was cleared (back on the courier).
                val checked = addresses.firstOrNull { it.id != null && it.id == state.internalAddress }
                    ?: state.checkedAddress?.let { current -> addresses.firstOrNull { it.id != null && it.id == current.id } ?: current }
                    ?: addresses.firstOrNull()
                if (checked != null && (checked != state.checkedAddress || state.deliveryInterval == null)) loadCourierDates(checked.addressShort)
                state.copy(userAddresses = addresses, checkedAddress = checked)
            }
            is CheckOutAction.OnBasketLoaded -> state.copy(
                priceItem = action.data.toBasket(),
                basketItems = action.data.items?.map { it.toItem(localRepository.getConfigStaticUrl()) }.orEmpty(),
            )
            is CheckOutAction.OnOrderFinished -> {
                // The order is shown on one page only, and then revenue is reported.
                val orderItem = action.checkOutPostApi.toPostResult()
                when {
                    // A redirect is the page where the order is paid (online, or with miles).
                    !orderItem.redirect.isNullOrEmpty() -> sendEventThen(CheckOutEffect.ShowAeroflotPage(orderItem))
                    else -> sendEventThen(CheckOutEffect.ShowSuccessPage(orderItem))
                }
                // Revenue uses the order id, the summed quantity of activeItems and totalPrice
                // from the state at this moment.
                sendEventThen(CheckOutEffect.OnSendRevenue(orderItem.orderId, state.activeItems.sumOf { it.quantity }, state.totalPrice))
                // Loading ends here for a successful order.
                state.copy(orderItem = orderItem, isLoading = false)
            }
            is CheckOutAction.OnUserTypeLoaded -> state.copy(isEmployee = action.isEmployee)
            is CheckOutAction.OnExpressChanged -> state.copy(isExpressBooking = action.isExpress)
            is CheckOutAction.OnDeliveryDataFound -> state.copy(deliveryData = action.checkOutDeliveryDataApi)
            is CheckOutAction.OnDefaultMessagesLoaded -> state.copy(defaultMessage = action.data)
            is CheckOutAction.OnShowSmallPriceCheck -> {
                // The dialog opens only once messages are loaded; the state itself is not changed.
                state.messages?.let { sendEventThen(CheckOutEffect.OnShowSmallPriceForDelivery(it)) }
                state
            }
        }
    }

    /**
     * Handles the user's taps; several of them also start loads whose results come back as
     * actions.
     */
    private fun reduceEvent(event: CheckOutEvent): CheckOutViewState {
        val state = currentState
        return when (event) {
            is CheckOutEvent.OnSwitchToShopDelivery -> {
                // When no pickup delivery is offered, the state stays unchanged and nothing loads.
                val pickup = state.commonItem?.delivery?.firstOrNull { it.type == "pickup" } ?: return state
                onDeliveryChosen(pickup)
                state.copy(checkedDelivery = pickup).withBonusState(pickup).withPayments(pickup)
            }
            is CheckOutEvent.OnSwitchDelivery -> {
                // Clearing the interval makes the address reload from onDeliveryChosen fetch
                // courier dates again, even for the same address.
                onDeliveryChosen(event.deliveryItem)
                state.copy(checkedDelivery = event.deliveryItem, deliveryInterval = null).withBonusState(event.deliveryItem)
                    .withPayments(event.deliveryItem)
            }
            is CheckOutEvent.OnCityChange -> {
                // Another city has other shops, dates and prices, so the checkout is loaded anew.
                localRepository.setActualCity(event.city.shortName)
                // Loading is turned on and the checkout is fetched again. The shop and date
                // choices are cleared here, while checkedDelivery and checkedAddress stay, so a
                // delivery with the same id can be kept.
                loadCheckOut()
                state.copy(
                    cityName = event.city.text, shops = emptyList(), checkedShop = null, deliveryDates = emptyList(),
                    deliveryData = null, deliveryInterval = null,
                )
            }
            is CheckOutEvent.OnMilesChanged -> state.copy(spendMiles = event.miles)
            is CheckOutEvent.OnStoreChosen -> {
                // An unknown pointId leaves the state unchanged and loads nothing.
                val shop = state.shops.firstOrNull { it.pointId.toString() == event.pointId } ?: return state
                // Unlike a load result, a tap never counts as a first launch.
                loadShopDates(event.pointId, state.checkedDelivery?.id ?: 0, false)
                state.copy(checkedShop = shop).withBonusState(state.checkedDelivery)
            }
            is CheckOutEvent.OnDeliveryDataChanged -> if (state.checkedDelivery?.type == "pickup") {
                // A pickup date only replaces the shop date.
                state.copy(deliveryShopData = event.data)
            } else {
                // A courier date also takes its first interval, or null if it has none.
                state.copy(deliveryData = event.data, deliveryInterval = event.data.intervals?.firstOrNull())
            }
            is CheckOutEvent.OnSaveInternalAddress -> {
                // After the reload, OnAddressesLoaded prefers the address whose id equals
                // internalAddress.
                loadAddresses()
                state.copy(internalAddress = event.address)
            }
            is CheckOutEvent.OnDeliveryDataAndIntervalChanged ->
                state.copy(deliveryData = event.data, deliveryInterval = event.interval)
            is CheckOutEvent.OnSaveCheckedAddress -> {
                // A null or empty addressShort loads no dates, but the address is still marked as
                // chosen.
                loadCourierDates(event.checkedAddress.addressShort)
                state.copy(checkedAddress = event.checkedAddress)
            }
            is CheckOutEvent.OnHideDelivery -> state.copy(checkedDelivery = null, deliveryInterval = null)
            is CheckOutEvent.OnOrderClear -> state.copy(orderItem = null)
            is CheckOutEvent.OnExpressClear -> state.copy(isExpressBooking = false, basketItemsExpress = emptyList(), priceItemExpress = null)
            is CheckOutEvent.OnPaymentClick -> state.copy(
                checkedPayment = event.paymentItem,
                paymentItem = state.paymentItem.map { it.copy(isChecked = it.id == event.paymentItem.id) },
            )
            is CheckOutEvent.OnNeedManagerChanged -> state.copy(isNeedManagerCall = event.isChecked)
            is CheckOutEvent.OnUseBonusesAndMilesChanged -> state.copy(isSpendBonusesAndMiles = event.isChecked)
            is CheckOutEvent.OnUseBonusesChanged -> state.copy(isSpendBonuses = event.isChecked, spendMiles = if (event.isChecked) 0 else state.spendMiles)
            is CheckOutEvent.OnDeliveryDateAndTimeChanged -> {
                // The date is matched by value among the CheckOutDeliveryDataApi entries; with no
                // match the current date stays. The interval is matched by code and is null if
                // none matches.
                val date = state.deliveryDates.filterIsInstance<ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi>()
                    .firstOrNull { it.value == event.deliveryTime } ?: state.deliveryData
                state.copy(deliveryData = date, deliveryInterval = date?.intervals?.firstOrNull { it.code == event.deliveryTimeCode })
            }
            is CheckOutEvent.OnOrderClicked -> placeOrder(state, event.needCheckPayment)
        }
    }

    /**
     * Checks what the chosen delivery needs, then sends the order.
     */
    private fun placeOrder(state: CheckOutViewState, needCheckPayment: Boolean): CheckOutViewState {
        // The first check that fails picks the message, in this order: no delivery, pickup without
        // a shop, courier without an address, invalid delivery.
        val delivery = state.checkedDelivery
        val message = when {
            delivery == null -> state.messages?.shopDelivery
            delivery.type == "pickup" && state.checkedShop == null -> state.messages?.shopDelivery
            delivery.type == "microservice" && state.checkedAddress == null -> state.deliveryInfo?.info
            !state.isDeliveryValid -> state.deliveryInfo?.info
            else -> null
        }
        // If isDeliveryValid is false, the order is blocked even when the message is null, and the
        // toast text is then empty. The second argument is true when the order cannot be created.
        if (message != null || !state.isDeliveryValid) {
            sendEventThen(CheckOutEffect.ShowErrorToast(message.orEmpty(), !state.canCreateOrder))
            return state
        }
        // For example, with defaultMinPrice 1000 and totalPrice 800, a courier order stops here
        // and the small-price dialog is shown through OnShowSmallPriceCheck.
        val common = state.commonItem
        // A courier order below the minimum sum is not sent; the user is told what is missing.
        if (delivery?.type == "microservice" && common != null && common.showMinSumOrderDelivery &&
            state.totalPrice < common.defaultMinPrice
        ) {
            sendEvent(CheckOutAction.OnShowSmallPriceCheck)
            return currentState
        }
        // With a choice of payments the order button opens the payment page; its own button sends the order.
        if (needCheckPayment && !state.isSingleDelivery) {
            // The flag tells the payments page whether "qr" is the checked payment code.
            sendEventThen(CheckOutEffect.ShowPaymentsPage(state.checkedPayment?.code == "qr"))
            return state
        }
        // The request uses the state passed to this call; loading stays on until a result event
        // turns it off.
        scope.launch {
            // Success with no data only ends loading; a failure ends loading and shows the error
            // text.
            when (val result = checkOutRepository.postCheckOut(state.isSpendBonuses, state.toRequestParams())) {
                is Result.Success -> result.value.data?.let { sendEvent(CheckOutAction.OnOrderFinished(it)) }
                    ?: sendEvent(CheckOutAction.OnLoadChanged(false))
                is Result.Failure -> {
                    sendEvent(CheckOutAction.OnLoadChanged(false))
                    sendEventThen(CheckOutEffect.ShowErrorToast(result.error.message.orEmpty()))
                }
            }
        }
        // The order is in flight, so loading is turned on.
        return state.copy(isLoading = true)
    }

    /**
     * Loading is turned on first, and every outcome turns it off. Only a failure shows a toast,
     * with its second flag set to true.
     */
    private fun loadCheckOut() {
        sendEvent(CheckOutAction.OnLoadChanged(true))
        scope.launch {
            when (val result = checkOutRepository.fetchCheckOutInit()) {
                is Result.Success -> result.value.data?.let { sendEvent(CheckOutAction.OnCheckOutLoaded(it)) }
                    ?: sendEvent(CheckOutAction.OnLoadChanged(false))
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                    sendEvent(CheckOutAction.OnLoadChanged(false))
                    sendEventThen(CheckOutEffect.ShowErrorToast(result.error.message.orEmpty(), true))
                }
            }
        }
    }

    /**
     * Pickup needs the shops of the delivery, courier the addresses and their dates.
     */
    private fun onDeliveryChosen(delivery: DeliveryItem) {
        // Other delivery types, such as "manager", load nothing.
        when (delivery.type) {
            "pickup" -> scope.launch {
                // Failures are only logged; the shops list then stays as it was.
                when (val result = checkOutRepository.fetchStores(delivery.id)) {
                    is Result.Success -> result.value.data?.let { sendEvent(CheckOutAction.OnStoresLoaded(it, true)) }
                    is Result.Failure -> Logger.logDebugThrowable(result.error)
                }
            }
            "microservice" -> loadAddresses()
        }
    }

    /**
     * A null list comes through as an empty list, which keeps the current address.
     */
    private fun loadAddresses() {
        scope.launch {
            when (val result = addressRepository.loadMessages()) {
                is Result.Success -> sendEvent(
                    CheckOutAction.OnAddressesLoaded(result.value.data?.addresses?.map { it.toAddressItem() }.orEmpty())
                )
                is Result.Failure -> Logger.logDebugThrowable(result.error)
            }
        }
    }

    /**
     * The city code comes from preferences; a null city becomes an empty string.
     */
    private fun loadCourierDates(address: String?) {
        if (address.isNullOrEmpty()) return
        scope.launch {
            when (val result = checkOutRepository.fetchShopDelivery(localRepository.getActualCity().orEmpty(), address)) {
                is Result.Success -> result.value.data?.let {
                    sendEvent(CheckOutAction.OnShopDeliveryLoaded(it))
                    // The price is fetched only after the dates arrive with data.
                    loadDeliveryPrice()
                }
                is Result.Failure -> sendEventThen(CheckOutEffect.ShowErrorToast(result.error.message.orEmpty()))
            }
        }
    }

    // The free-delivery steps for the chosen address and date; no basket price, so the server counts the cart.
    private fun loadDeliveryPrice() {
        // The state is read once, before launch. A non-numeric address id becomes null; the date
        // value is the current deliveryData.
        val state = currentState
        scope.launch {
            when (val result = checkOutRepository.fetchDeliveryPrice(state.checkedAddress?.id?.toIntOrNull(), state.deliveryData?.value, null)) {
                is Result.Success -> sendEvent(CheckOutAction.OnShopDeliveryPriceLoaded(result.value.data))
                is Result.Failure -> Logger.logDebugThrowable(result.error)
            }
        }
    }

    /**
     * On failure this is only logged, so the dates keep their previous values.
     */
    private fun loadShopDates(shopId: String, deliveryId: Int, isFirstLaunch: Boolean) {
        scope.launch {
            when (val result = checkOutRepository.fetchShopDeliveryForStore(shopId, deliveryId)) {
                is Result.Success -> result.value.data?.let { sendEvent(CheckOutAction.OnShopDeliveryStoresLoaded(it, isFirstLaunch)) }
                is Result.Failure -> Logger.logDebugThrowable(result.error)
            }
        }
    }

    // The payments offered are those the delivery allows; the one chosen stays if allowed, else the server's, else the first.
    private fun CheckOutViewState.withPayments(delivery: DeliveryItem?): CheckOutViewState {
        // A null delivery or null possiblePayments lets every payment through. For example,
        // possiblePayments ["card"] keeps only the card payment.
        val offered = payments.filter { delivery?.possiblePayments?.contains(it.code) != false }
        // The payment kept is the checked one if it is still offered, else the one the server
        // marked, else the first. An empty list leaves none checked.
        val checked = offered.firstOrNull { it.id == checkedPayment?.id } ?: offered.firstOrNull { it.isChecked }
            ?: offered.firstOrNull()
        // Only the chosen entry is marked checked; the rest are cleared.
        return copy(paymentItem = offered.map { it.copy(isChecked = it == checked) }, checkedPayment = checked)
    }

    private fun CheckOutViewState.withBonusState(delivery: DeliveryItem?): CheckOutViewState {
        // "microservice" and any unknown or null type count as delivery.
        val deliveryState = when (delivery?.type) {
            "pickup" -> CheckOutBonusState.DeliveryState.Pickup
            "manager" -> CheckOutBonusState.DeliveryState.AskManager
            else -> CheckOutBonusState.DeliveryState.Delivery
        }
        // Passing null makes isShopBySimple come from the checked shop.
        return copy(bonusState = bonusStateFor(deliveryState, null))
    }

    /**
     * Bonus points come from the price, miles from the miles setting; the texts from the messages.
     */
    private fun CheckOutViewState.bonusStateFor(
        deliveryState: CheckOutBonusState.DeliveryState,
        isBySimple: Boolean?
    ): CheckOutBonusState? {
        // No bonus state exists until both a price and messages are present.
        val price = effectivePriceItem ?: return null
        val texts = messages ?: return null
        val miles = commonItem?.configMiles
        // An isBySimple value passed in overrides the checked shop. Miles are enabled only when
        // they are available and sberTopPickup is set, and a null maxLimit shows as "0".
        return CheckOutBonusState(
            isBonusesEnabled = !isBonusesDisabled,
            deliveryState = deliveryState,
            isShopBySimple = isBySimple ?: (checkedShop?.isBySimple == true),
            bonusPoints = CheckOutBonusState.BonusPoints(
                availablePoints = price.availableToSpend,
                bonusesPay = price.bonusesPay,
                bonusesAll = price.bonusesAll,
                bonusDescription = texts.bonusDescription,
                noBonusDescription = CheckOutBonusState.NoBonusesMessage(texts.noBonusesDescriptionTitle, texts.noBonusesDescriptionSubtitle),
                bonusesBottomSheetTitle = texts.bonusesTitle,
                bonusesBottomSheetText = texts.bonusesBottomSheetText
            ),
            bonusMiles = CheckOutBonusState.BonusMiles(
                isEnabled = miles?.available == true && miles.sberTopPickup,
                bonusesMiles = texts.bonusesMiles,
                aeroflotMilesPay = texts.aeroflotMilesPay,
                maxDiscountMiles = (miles?.maxLimit ?: 0).toString(),
                milesDescription = texts.milesDescription,
                bonusesPay = price.bonusesPay,
                bonusesMilesBottomSheetTitle = texts.bonusesMilesBottomSheetTitle,
                bonusesMilesBottomSheetText = texts.bonusesMilesBottomSheetText
            ),
            noBonusesMessage = texts.noBonusesForPromo,
            isExpress = isExpressBooking
        )
    }

    /**
     * action must be CheckOutAction.OnCheckOutLoaded; any other subtype makes the cast below throw
     * ClassCastException.
     */
    private suspend fun checkoutScreenEvent(
        priceItem: PriceItem,
        deliveryItem: DeliveryItem?,
        action: CheckOutAction,
        viewModel: CheckOutViewModel,
        list: List<BasketItem>,
        commonItem: CommonItem
    ) {
        // Prices and counts are sent as text.
        val cost = priceItem.orderPrice.toString()
        val discount = priceItem.discountPrice.toString()
        val count = priceItem.availableItemsCount.toString()
        // With no delivery item, the event sends an empty type.
        val deliveryType = deliveryItem?.type ?: ""
        // True only when there are two or more delivery options; a null list gives false.
        val isTransferService =
            (action as CheckOutAction.OnCheckOutLoaded).data.delivery?.let { it.isEmpty().not() && it.size > 1 } == true
        // The result of hasSelectedPromotion is reported as isFixPrice.
        val weight = hasSelectedPromotion(list)
        val accumulatedBonus = priceItem.availablePoints
        // An empty flow is reported as false.
        val isFirstSessionVisit = viewModel.remoteConfigRepository.checkoutPickupDateFlow.firstOrNull() ?: false
        // The minimum order sum is reported for every delivery type.
        val minimalAmountOfAdditionalPurchases =
            commonItem.defaultMinPrice
        // The inactive flag is only reported for microservice deliveries
        val deliveryIsInactive = if (deliveryType == "microservice") {
            deliveryItem?.disable ?: false
        } else {
            // Other delivery types send null, not false.
            null
        }

        // The parameter names differ from the local names, so the pairs below are the real
        // mapping.
        eventCheckoutScreenAppear(
            checkoutSum = cost,
            cartDiscount = discount,
            itemsAvailable = count,
            shippingMethod = deliveryType,
            isDeliveryAvailable = isTransferService,
            isFixPrice = weight,
            creditsAvailable = accumulatedBonus,
            isNewCheckoutPickupDate = isFirstSessionVisit,
            deliveryMinSum = minimalAmountOfAdditionalPurchases,
            isDeliveryDisable = deliveryIsInactive
        )
    }
}
