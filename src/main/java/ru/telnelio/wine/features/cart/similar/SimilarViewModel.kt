/*
 * Turns screen intents and load results into ViewState for the similar-products screen. Each
 * intent starts a coroutine in scope and returns the current state unchanged. When a load
 * succeeds, its data comes back as a SimilarAction, and mapEvent routes it to reduceLoadSuccess,
 * which builds the list state and clears isLoading. A Result.Failure is only logged. An
 * unsuccessful response with errors shows its first message through ShowError. A successful change
 * request emits CloseScreen.
 */
package ru.telnelio.wine.features.cart.similar

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.launch
import app.logging.Logger
import cart.similar.toSimilarResult
import app.result.Result
import cart.remote.CartRepository

class SimilarViewModel(
    private val cartRepository: CartRepository
) : BaseViewModel<ViewState>() {
    interface SimilarViewModelProvider {
        fun getViewModel(): SimilarViewModel
    }

    /**
     * Errors leave the state untouched; messages meant for the user travel through ShowError
     * instead.
     */
    override fun mapError(event: ErrorState): ViewState {
        return currentState
    }

    override fun getDefaultState(): ViewState {
        return ViewState()
    }

    override fun mapEvent(event: ViewEvent): ViewState {
        return when (event) {
            is SimilarIntent -> {
                reduceIntent(event)
            }
            is SimilarAction -> {
                reduceLoadSuccess(event)
            }
            else -> currentState
        }
    }

    private fun reduceLoadSuccess(action: SimilarAction): ViewState {
        return when (action) {
            is SimilarAction.OnLoadSuccess -> {
                // The configured static URL and the payload, which may be null, are both handed to
                // toSimilarResult.
                val localUrl = localRepository.getConfigStaticUrl()
                val results: ViewState.SimilarState =
                    toSimilarResult(action.data, localUrl)
                // isLoading is cleared only here. After a failed load it stays true and the state
                // stays LoadingState.
                currentState.copy(
                    state = results,
                    isLoading = false,
                )
            }
        }
    }

    private fun reduceIntent(intent: SimilarIntent): ViewState {
        when (intent) {
            is SimilarIntent.OnProductsLoad -> {
                loadProducts(intent.staticUnifier, intent.quantity)
            }
            is SimilarIntent.OnChangeClick -> {
                changeQuantity(intent.itemId, intent.quantity, intent.itemForDelete)
            }
        }
        // The work runs asynchronously, so this returns the state as it was before any result
        // arrives.
        return currentState
    }

    private fun loadProducts(staticUnifier: String, quantity: Int) {
        scope.launch {
            // Without an express booking store (id 0) the call without a point runs. Any other id
            // is passed on as the point. The id is read again for that call.
            val result = if (localRepository.getExpressBookingStoreId() == 0) {
                cartRepository.getSimilarCart(staticUnifier, quantity)
            } else {
                cartRepository.getSimilarProducts(
                    staticUnifier,
                    quantity,
                    localRepository.getExpressBookingStoreId(),
                )
            }
            when (result) {
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                }
                is Result.Success -> {
                    // If isSuccess is false and errors is null or empty, no event is sent and the
                    // screen stays as it is.
                    if (result.value.isSuccess()) {
                        val data = result.value.data
                        sendEvent(SimilarAction.OnLoadSuccess(data))
                    } else {
                        if (!result.value.errors.isNullOrEmpty()) {
                            sendEventThen(SimilarEvent.ShowError(result.value.errors[0]))
                        }
                    }
                }
            }
        }
    }

    private fun changeQuantity(itemId: Long, quantity: Int, itemForDelete: Long) {
        scope.launch {
            // On success the screen closes without reloading the list.
            val result = cartRepository.postSimilarProducts(itemId, quantity, itemForDelete)
            when (result) {
                is Result.Failure -> {
                    Logger.logDebugThrowable(result.error)
                }
                is Result.Success -> {
                    if (result.value.isSuccess()) {
                        sendEventThen(SimilarEvent.CloseScreen)
                    } else {
                        if (!result.value.errors.isNullOrEmpty()) {
                            sendEventThen(SimilarEvent.ShowError(result.value.errors[0]))
                        }
                    }
                }
            }
        }
    }
}
