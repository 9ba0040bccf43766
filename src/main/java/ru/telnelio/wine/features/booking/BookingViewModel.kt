/*
 * Keeps the booking screen's state and turns screen events and internal actions into new copies of
 * that state. mapEvent sends BookingEvent2 to reduceEvent, which returns an updated copy and may
 * start coroutines. Those coroutines report back through BookingAction values, which reduceAction
 * folds into state, or send BookingEvent values for one-off effects such as statistics, errors and
 * navigation. Reserving relies on state filled in earlier: productId from OnProductLoad, storeId
 * and quantity from OnLoadQuantity, and price and article from the loaded product. Among the steps
 * shown, only a successful booking sets the order id that is later used to open order details.
 */
package ru.telnelio.wine.features.booking

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.gravity.GravityFieldRepository
import kotlinx.coroutines.launch
import app.logging.Logger
import app.order.PageFetcher
import app.result.Result
import app.product3.ProductRepository
import app.favorite.flow.ProfileRepository
import ru.telnelio.wine.service.api.requests.gravityfield.BookingRequest
import product.statistic.ProductSuccessToStatistic
import product.statistic.ProductToStatistic
import product.statistic.ViewState

class BookingViewModel(
    private val bookingRepository: PageFetcher,
    private val profileRepository: ProfileRepository,
    private val productRepository: ProductRepository,
    private val gravityFieldRepository: GravityFieldRepository
) : BaseViewModel<ViewState>() {

    override fun getDefaultState(): ViewState = ViewState()

    /**
     * Any event that is neither a BookingEvent2 nor a BookingAction leaves the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): ViewState {
        return when(event) {
            is BookingEvent2 -> reduceEvent(event)
            is BookingAction -> reduceAction(event)
            else -> currentState
        }
    }

    /**
     * Errors never change state here; the current state is returned as is.
     */
    override fun mapError(event: ErrorState): ViewState {
        return currentState
    }

    /**
     * Runs in the background and stores the product through OnProductLoaded, then sends product
     * statistics; on failure it only writes a debug log, and the old product fields remain.
     */
    private fun loadProduct(itemId: Long) =
        scope.launch {
            when (val result = productRepository.loadProductDetails(itemId, "", false)) {
                is Result.Success -> {
                    val item = result.value
                    sendEvent(BookingAction.OnProductLoaded(item))
                    sendEventThen(
                        BookingEvent.SendStatisticToServer(
                            ProductToStatistic(
                                item.bitrixId.toString(),
                                item.diff,
                                item.available.toString(),
                                item.price,
                                item.name,
                                item.rating.toString(),
                                item.voteCount.toString(),
                                item.volume
                            ),
                            item
                        )
                    )
                }
                is Result.Failure -> Logger.logDebugThrowable(result.error)
            }
        }

    // Posts the reservation details as a booking request.
    private suspend fun sendBooking(
        itemsCount:String,
        price: String, itemId: String?, quantity: String, totalPrice: String) {
        gravityFieldRepository.sendOrder(
            BookingRequest(
                itemsCount,
                price, itemId, quantity, totalPrice
            ).createJson(localRepository) as Map<String, Any>
        )
    }

    private fun reserveOrder() {
        // The loading flag is raised before the request and cleared in both the success and the
        // failure branch below.
        sendEvent(BookingAction.OnLoadChanged(true))
        scope.launch {
            // productId, storeId and buyCnt are read from state when the coroutine runs, not when
            // the click arrives.
            when (val result = bookingRepository.fetchPage(
                currentState.productId,
                currentState.storeId,
                currentState.buyCnt
            )) {
                is Result.Success -> {
                    sendEvent(BookingAction.OnLoadChanged(false))
                    val order = result.value?.data
                    // A booking counts only when the response reports success and carries order
                    // data; anything else goes to the error branch.
                    if (result.value?.isSuccess == true && order != null) {
                        // For example, price 500 and buyCnt 3 give the product 1500 as a string.
                        val totalOrder = (currentState.price * currentState.buyCnt).toString()
                        // sendBooking suspends, so OnBookSuccess is sent only after this request
                        // has returned.
                        sendBooking(
                            order.orderId.toString(),
                            totalOrder,
                            currentState.article,
                            currentState.buyCnt.toString(),
                            currentState.price.toString()
                        )
                        // Stores the new order id and switches the screen to its success page.
                        sendEvent(BookingAction.OnBookSuccess(order.orderId.toLong(), order.newMessages))
                        // The product is loaded again in its own coroutine, so the success
                        // statistics carry its details together with the bought count, the line
                        // total and the order id.
                        scope.launch {
                            when (val productRes = productRepository.loadProductDetails(currentState.productId, "", false)) {
                                is Result.Success -> {
                                    val item = productRes.value
                                    sendEventThen(
                                        BookingEvent.SendStatisticSuccessToServer(
                                            ProductSuccessToStatistic(
                                                item.bitrixId.toString(),
                                                item.diff.toString(),
                                                item.available.toString(),
                                                item.price.toString(),
                                                item.name,
                                                item.rating.toString(),
                                                item.voteCount.toString(),
                                                item.volume,
                                                currentState.buyCnt.toString(),
                                                (item.price * currentState.buyCnt).toString(),
                                                order.orderId.toString()
                                            ),
                                            item,
                                            profileRepository.getCityName() ?: ""
                                        )
                                    )
                                }
                                is Result.Failure -> Logger.logDebugThrowable(productRes.error)
                            }
                        }
                    } else {
                        // Only the first error message is shown; a null or empty list shows
                        // nothing.
                        result.value?.errors?.let {
                            if (it.isNotEmpty())
                                sendEventThen(BookingEvent.ShowError(it[0]))
                        }
                    }
                }
                is Result.Failure -> {
                    // A failed request clears the loading flag but shows the user no error.
                    sendEvent(BookingAction.OnLoadChanged(false))
                    Logger.logDebugThrowable(result.error)
                }
            }
        }
    }

    /**
     * On success this opens the order detail page for the orderId held in state, converted to Int;
     * on failure it only logs.
     */
    private fun loadOrder(orderId: Long) = scope.launch {
        when (val result = bookingRepository.fetchItem(orderId)) {
            is Result.Success -> {
                val orderEntity = result.value
                sendEventThen(BookingEvent.OpenOrderDetailPage(currentState.orderId.toInt()))
            }
            is Result.Failure -> Logger.logDebugThrowable(result.error)
        }
    }

    private fun reduceEvent(event: BookingEvent2): ViewState =
        when (event) {
            is BookingEvent2.OnProductLoad -> {
                loadProduct(event.itemId)
                // productId is stored at once, while the product's display fields arrive later
                // through OnProductLoaded.
                currentState.copy(productId = event.itemId)
            }
            is BookingEvent2.OnLoadQuantity -> {
                // quantity is the upper bound that OnIncrementQuantity checks buyCnt against.
                currentState.copy(storeId = event.storeId, quantity = event.quantity)
            }
            is BookingEvent2.OnReserveClick -> {
                // The state is returned unchanged; the loading flag and the result come later as
                // actions.
                reserveOrder()
                currentState
            }
            is BookingEvent2.OnOrderLoad -> {
                // Uses whatever orderId the state holds, which among the shown reducers only
                // OnBookSuccess sets.
                loadOrder(currentState.orderId)
                currentState
            }
            is BookingEvent2.OnIncrementQuantity -> {
                // Increments stop at quantity; with quantity 3 and buyCnt 3, the state stays the
                // same.
                if (currentState.buyCnt < currentState.quantity)
                    currentState.copy(buyCnt = currentState.buyCnt+1)
                else
                    currentState
            }
            is BookingEvent2.OnDecrementQuantity -> {
                // Decrements stop at 1, so this path never lowers the count below one.
                if (currentState.buyCnt > 1)
                    currentState.copy(buyCnt = currentState.buyCnt-1)
                else
                    currentState
            }
        }

    private fun reduceAction(action: BookingAction): ViewState =
        when (action) {
            is BookingAction.OnProductLoaded -> {
                // Copies the display fields from the loaded product and takes staticUrl and
                // groupCatchName from localRepository; a null image list becomes an empty list.
                currentState.copy(
                    productName = action.product.name,
                    productImages = action.product.image ?: emptyList(),
                    staticUrl = localRepository.configStaticUrl,
                    oldPrice = action.product.oldPrice,
                    price = action.product.price,
                    diff = action.product.diff,
                    showStatusDiscount = action.product.showStatusDiscount,
                    groupCatchName = localRepository.groupCacheName,
                    article = action.product.article,
                    volumeOutsize = action.product.volumeOutsize,
                    volume = action.product.volume,
                    subtitle = action.product.subtitle
                )
            }
            is BookingAction.OnLoadChanged -> {
                currentState.copy(isLoading = action.isLoading)
            }
            is BookingAction.OnBookSuccess -> {
                // Setting showSuccessPage is what moves the screen to the booking result.
                currentState.copy(orderId = action.orderId, showSuccessPage = true, reservedNewMessageApi = action.reservedNewMessageApi)
            }
        }

    /**
     * create takes no arguments, so an implementation must supply the four repositories itself.
     */
    interface Factory {
        fun create(): BookingViewModel
    }
}
