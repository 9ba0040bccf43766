/*
 * Runs the add-review screen. On creation it loads the product's details and turns its review tags
 * and flags into unselected choice items. User events then toggle those items, set a rating, or
 * submit the review. A submit is sent only for a logged-in user: it sends the selected ids and a
 * whole-number star, then reports analytics and either asks for an app rating or closes. A failed
 * request goes through mapError, which clears the loading flag.
 */
package ru.telnelio.wine.features.reviews.add_review

import app.addreview.AddReviewScreenArguments
import app.addreview.AddReviewViewState
import app.api.ApiService
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.launch
import app.logging.Logger
import app.product3.ProductRepository
import app.result.Result
import app.review.ReviewFlagItem
import app.review.ReviewTasteItem
import ru.telnelio.wine.utils.plugin.eventReviewScreenReviewSubmit

class AddReviewViewModel(
    private val arguments: AddReviewScreenArguments,
    private val productRepository: ProductRepository,
    private val reviewsRepository: ApiService,
) : BaseViewModel<AddReviewViewState>() {

    /**
     * The load starts as soon as the view model is built; a failure is only logged, so the state
     * keeps no product and no choice items.
     */
    init {
        scope.launch {
            productRepository.loadProductDetails(arguments.productId, "", false).also {
                when (it) {
                    is Result.Success -> sendEvent(ReviewMessage.OnProductLoaded(it.value))
                    is Result.Failure -> Logger.logDebugThrowable(it.error)
                }
            }
        }
    }

    override fun getDefaultState(): AddReviewViewState = AddReviewViewState()

    /**
     * Only request errors clear isLoading, which stops the loading state set by
     * OnSendReviewClicked after a failed submit; any other error leaves the state unchanged.
     */
    override fun mapError(event: ErrorState): AddReviewViewState {
        return when (event) {
            is RequestEvent.OnRequestError -> currentState.copy(isLoading = false)
            else -> currentState
        }
    }

    /**
     * Events of any other type return the current state unchanged.
     */
    override fun mapEvent(event: ViewEvent): AddReviewViewState {
        return when (event) {
            is ReviewMessage -> onMessage(event)
            is ReviewEvent -> onEvent(event)
            else -> currentState
        }
    }

    private fun onMessage(event: ReviewMessage): AddReviewViewState {
        return when (event) {
            is ReviewMessage.OnProductLoaded -> {
                val product = event.product
                // Each map entry becomes one item, with the key as id and the value as label. A
                // null map gives an empty list.
                val tastes = product.reviewTags.orEmpty()
                    .map { ReviewTasteItem(id = it.key, text = it.value, isSelected = false) }
                val flags = product.reviewFlags.orEmpty()
                    .map { ReviewFlagItem(id = it.key, text = it.value, isSelected = false) }
                currentState.copy(
                    isLoading = false,
                    tastes = tastes,
                    product = product,
                    flags = flags
                )
            }
            is ReviewMessage.OnReviewSent -> {
                // bitrixId and rating are read from the loaded product; all three values are
                // passed as strings, so a null star becomes "null".
                with(event.product) {
                    eventReviewScreenReviewSubmit(
                        bitrixId = "$bitrixId",
                        reviewCount = "$rating",
                        setStars = "${event.star}"
                    )
                }
                // The rate prompt appears only for a 5-star review while isRateAppDue holds, and
                // the time is marked before it is shown. For example, a star of 4, or a null star
                // counted as 0, closes the screen instead.
                if ((event.star ?: 0) == 5 && localRepository.isRateAppDue()) {
                    localRepository.markRateAppTime()
                    sendEventThen(ReviewEffect.ShowRate)
                } else {
                    sendEventThen(ReviewEffect.Finish)
                }
                // Clears the loading flag that was set when the submit started.
                currentState.copy(isLoading = false)
            }
        }
    }

    private fun onEvent(event: ReviewEvent): AddReviewViewState {
        return when (event) {
            is ReviewEvent.OnTasteClicked -> {
                // Flips only items whose id matches the clicked one. For example, tapping id "a"
                // in [a:false, b:true] gives [a:true, b:true].
                currentState.copy(
                    tastes = currentState
                        .tastes
                        .map {
                            if (it.id == event.tasteItem.id) {
                                it.copy(isSelected = !it.isSelected)
                            } else it
                        }
                )
            }
            is ReviewEvent.OnReviewFlagClick -> {
                currentState.copy(
                    flags = currentState
                        .flags
                        .map {
                            if (it.id == event.flagItem.id) {
                                it.copy(isSelected = it.isSelected.not())
                            } else it
                        }
                )
            }
            is ReviewEvent.OnRatingSelected -> {
                // The rating is kept as a Float and turned into a whole star only at submit.
                currentState.copy(rating = event.rating)
            }
            is ReviewEvent.OnSendReviewClicked -> {
                // A logged-out user gets the auth screen, the state stays as it was, and nothing
                // is sent.
                if (localRepository.isLoggedIn()) {
                    // The selected ids are collected now, from the state at click time, before the
                    // coroutine starts.
                    val tastes = currentState.tastes
                        .filter { it.isSelected }
                        .map { it.id }
                    val flags = currentState.flags
                        .filter { it.isSelected }
                        .map { it.id }
                    scope.launch {
                        // toInt drops the fraction, so 4.5 becomes 4 and 0.9 becomes 0.
                        val star = currentState.rating.toInt()
                        // the repository takes ArrayList arguments
                        reviewsRepository.submitOrder(
                            arguments.productId,
                            star,
                            event.comment,
                            tastes as ArrayList<String>,
                            flags as ArrayList<String>
                        ).also {
                            when (it) {
                                is Result.Success -> {
                                    // If the product never loaded, analytics and the rate prompt
                                    // are skipped and the screen closes directly.
                                    currentState.product?.let {
                                        sendEvent(ReviewMessage.OnReviewSent(star, it))
                                    } ?: sendEventThen(ReviewEffect.Finish)

                                }
                                is Result.Failure -> onError(RequestEvent.OnRequestError(it.error))
                            }

                        }
                    }
                    // The state is returned with isLoading set while the request runs in the
                    // coroutine.
                    currentState.copy(isLoading = true)
                } else {
                    sendEventThen(ReviewEffect.ShowAuth)

                    currentState
                }

            }
        }
    }

    interface Factory {
        fun create(arguments: AddReviewScreenArguments): AddReviewViewModel
    }
}
