package app.home

import androidx.lifecycle.viewModelScope
import core.ContentViewModel
import gravity.GravityRepository
import kotlinx.coroutines.launch
import app.catalog.model.ListItem
import app.mainblock.MainBlockSectionEntity
import mainblock.MainProductsSectionEntity
import app.home2.HomeRepository
import app.result.Result
import app.elbevan.ElbeVanItem
import timber.log.Timber

/**
 * ViewModel главного экрана
 */
class HomeViewModel(
    errorHandler: ExceptionHandler,
    private val homeRepository: HomeRepository,
    private val gravityRepository: GravityRepository,
) : ContentViewModel<HomeViewState>(errorHandler), CoreStateObserver {

    override val emptyState: HomeViewState
        get() = HomeViewState(emptyList())

    init {
        noRequestContractProcessor(NoRequestContract, this::processDataEvent, this::sendSingleEvent)
        requestSendingContractProcessor(RequestSendingContract, this::processDataEvent, this::sendSingleEvent)
    }

    private fun loadSampling(block: MainBlockSectionEntity) {
        viewModelScope.launch {
            // With no url the block is skipped silently: no request, no loading error.
            val url = block.url ?: return@launch
            when (val result = homeRepository.getSampling(url)) {
                is Result.Success -> processDataEvent(HomeDataEvent.SamplingLoaded(result.value))
                is Result.Failure -> Timber.e(result.error)
            }
        }
    }

    private fun loadProducts(block: MainBlockSectionEntity) {
        viewModelScope.launch {
            // Без корректного идентификатора запрашиваем с -1
            val sourceId = (block as? MainProductsSectionEntity)?.sourceId?.toIntOrNull() ?: -1
            when (val result = homeRepository.getProducts(sourceId)) {
                is Result.Success -> {
                    val response = result.value
                    // A response with null data or no tabs is recorded as a loading error, not
                    // shown.
                    if (!response.data?.tabs.isNullOrEmpty()) {
                        processDataEvent(HomeDataEvent.ProductsLoaded(response))
                    } else {
                        addLoadingError(HomeLoadingError.Products(Exception("No data")))
                    }
                }
                is Result.Failure -> {
                    Timber.e(result.error)
                    addLoadingError(HomeLoadingError.Products(result.error))
                }
            }
        }
    }

    private fun loadArticles(block: MainBlockSectionEntity) {
        viewModelScope.launch {
            val url = block.url ?: return@launch
            when (val result = homeRepository.getArticles(url)) {
                is Result.Success -> processDataEvent(HomeDataEvent.ArticlesLoaded(result.value))
                is Result.Failure -> Timber.e(result.error)
            }
        }
    }

    private fun loadGravitySlots(block: MainBlockSectionEntity) {
        viewModelScope.launch {
            // The url may be null here; it is passed to the repository and to the error as is.
            val url = block.url
            when (val result = gravityRepository.getChoices(url, pageType = "HOMEPAGE", placement = "HOMEPAGE")) {
                is Result.Success -> {
                    val response = result.value
                    if (!response.choices.isNullOrEmpty()) {
                        // Only the first variation of the first choice is checked. If it has no
                        // slots, the code falls through to the error below even when other choices
                        // exist.
                        val slots = response.choices.firstOrNull()?.variations?.firstOrNull()?.payload?.data?.slots
                        if (!slots.isNullOrEmpty()) {
                            processDataEvent(HomeDataEvent.GravitySlotsLoaded(response.choices[0], url))
                            return@launch
                        }
                    }
                    addLoadingError(HomeLoadingError.GravitySlots(Exception("No data"), url))
                }
                is Result.Failure -> {
                    // The original error is neither logged nor kept; a "No data" exception is
                    // recorded instead.
                    addLoadingError(HomeLoadingError.GravitySlots(Exception("No data"), url))
                }
            }
        }
    }

    private fun loadGravityChoices(block: MainBlockSectionEntity) {
        viewModelScope.launch {
            val url = block.url
            when (val result = gravityRepository.getChoices(url, pageType = "HOMEPAGE", placement = "HOMEPAGE")) {
                is Result.Success -> {
                    val response = result.value
                    if (!response.choices.isNullOrEmpty()) {
                        processDataEvent(HomeDataEvent.GravityChoicesLoaded(response.choices[0], url))
                    } else {
                        addLoadingError(HomeLoadingError.GravityChoices(Exception("No data"), url))
                    }
                }
                is Result.Failure -> {
                    Timber.e(result.error)
                    // The logged failure is replaced by a "No data" exception in the recorded
                    // error.
                    addLoadingError(HomeLoadingError.GravityChoices(Exception("No data"), url))
                }
            }
        }
    }

    class ItemOrderComparator : Comparator<ListItem> {

        /**
         * compareValues puts false before true, so a ElbeVanItem sorts first. Other items
         * compare equal, and a stable sort keeps their relative order.
         */
        override fun compare(a: ListItem, b: ListItem): Int {
            // Бегущая строка всегда идет перед остальными элементами
            return compareValues(a !is ElbeVanItem, b !is ElbeVanItem)
        }
    }
}
