/*
 * Keeps the state of a full-screen filter list. It starts from the filters passed in the
 * arguments. mapEvent sends user edits to reduceEvent and send results or express-booking outcomes
 * to reduceAction. After a selection, check or clear, onStateChanged passes the new state to
 * updateViewState, which cancels any running request, builds the query and refetches filters,
 * reporting back as OnFiltersLoaded or OnFiltersFailed. Express booking status is requested once
 * in init and changed through the repository, and each outcome returns as a FiltersEvent that
 * rewrites the PickUpTodayState rows.
 */
package filters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ListState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent
import app.booking.ExpressBookingRepository
import app.catalog.CatalogArguments
import app.catalog.FilterItem
import app.catalog.buildFilters
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger
import app.shop.model.FilterCheckItem
import app.shop.model.FilterChipItem
import app.shop.model.PickUpTodayState
import products.ProductDataSource
import ru.telnelio.wine.service.api.responses.filter.ExpressBookingToggleResponse
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput
import ru.telnelio.wine.utils.plugin.eventFilterSet

class FilterViewModel(
  val arguments: FilterFullScreenListScreenArgument,
  private val catalogRepository: ProductDataSource,
  private val gson: Gson,
  private val expressBookingRepository: ExpressBookingRepository,
  clearOutput: FiltersOutput,
) : BaseViewModel<FilterFullScreenListViewState>(),
  DefaultLifecycleObserver {

  private val outputEvents = SubscriptionBag()

  /**
   * At most one refetch job is kept. updateViewState cancels the previous job before storing the
   * new one, so an older query still in flight is abandoned.
   */
  private var filtersJob: Job? = null

  interface Factory {
    fun create(arguments: FilterFullScreenListScreenArgument): FilterViewModel
  }

  init {
    // Each value from clearOutput is cast to ListState before it is emitted, so a value of any
    // other type fails the cast here.
    clearOutput.subscribe(outputEvents) { emitEvent(it as ListState) }

    scope.launch {
      // The order of the checks matters: when globalReservation is false the pick-up row is
      // removed even if enabled is true. Otherwise enabled selects the enabled event with the
      // saved store name, and anything else disables.
      expressBookingRepository.getExpressBookingStatus().onSuccessOrFailure(
        success = {
          val data = (it as ExpressBookingToggleResponse).data
          when {
            !data.globalReservation -> sendEvent(FiltersEvent.OnExpressOrderUnavailable)
            data.enabled -> sendEvent(FiltersEvent.OnExpressOrderModeEnabled(localRepository.expressBookingStoreName))
            else -> sendEvent(FiltersEvent.OnExpressOrderModeDisabled)
          }
        },
        failure = { Logger.logDebugThrowable(it) }
      )
    }
  }

  /**
   * Despite its name, this turns express order mode off. Only a success sends
   * OnExpressOrderModeDisabled; a failure is logged and the state is left as it was.
   */
  private fun loadExpressBookingStatus() {
    scope.launch {
      expressBookingRepository.disableExpressOrderMode().onSuccessOrFailure(
        success = { sendEvent(FiltersEvent.OnExpressOrderModeDisabled) },
        failure = { Logger.logDebugThrowable(it) }
      )
    }
  }

  private fun FilterFullScreenListViewState.reduceAction(action: FiltersEvent) =
    when (action) {
      is FiltersEvent.OnFiltersLoaded -> copy(
        filters = action.filters,
        isLoading = false,
        itemsCount = action.itemsCount,
      )

      FiltersEvent.OnFiltersFailed -> copy(isLoading = false)

      // Every pick-up row is reset to disabled, unselected and without a store. A refetch runs
      // only when express mode was on before. Unlike the enable branch, originalFilters is
      // replaced too.
      FiltersEvent.OnExpressOrderModeDisabled -> {
        val mappedList = filters.map {
          if (it is PickUpTodayState) {
            it.copy(isEnabled = false, storeName = null, isSelected = false)
          } else {
            it
          }
        }
        if (isExpressModeEnabled) {
          updateViewState(
              copy(
                  filters = mappedList
              )
          )
        }
        copy(
          originalFilters = mappedList,
          filters = mappedList,
          isExpressModeEnabled = false,
        )
      }

      is FiltersEvent.OnExpressOrderModeEnabled -> {
        // The pick-up row gets the new store name but stays unselected. A refetch runs only on the
        // switch from off to on, and originalFilters is left unchanged.
        val mappedList = filters.map {
          if (it is PickUpTodayState) {
            it.copy(isEnabled = true, storeName = action.storeName, isSelected = false)
          } else {
            it
          }
        }
        if (!isExpressModeEnabled) {
          updateViewState(
              copy(
                  filters = mappedList
              )
          )
        }
        copy(
          filters = mappedList,
          isExpressModeEnabled = true,
        )
      }

      // Pick-up rows are removed, not disabled. There is no refetch here and isExpressModeEnabled
      // keeps its value.
      FiltersEvent.OnExpressOrderUnavailable -> {
        val mappedList = filters
          .filter { it !is PickUpTodayState }
        copy(
          filters = mappedList,
        )
      }

      // isOnScreen is what mapEvent checks before it applies a clear request from outside.
      FiltersEvent.OnPause -> copy(isOnScreen = false)
      FiltersEvent.OnResume -> copy(isOnScreen = true)
    }

  private fun FilterFullScreenListViewState.reduceEvent(event: FilterEvent) =
    when (event) {
      is FilterEvent.OnFilterSelected -> {
        val updatedFilter = event.filter  // This is updated filter with new value and selection
        // True only for the grape check list with its checkbox checked. Example: grape checked
        // gives a checked monosort row; grape unchecked gives an unchecked one.
        val isGrapeMultiSelect = (updatedFilter is FilterItem.CheckList) && (updatedFilter.id == "grape") && updatedFilter.isCheckBoxChecked

        val newList = filters.map { item ->
          when (item) {
            is FilterChipItem -> {
              if (item.filter.id == updatedFilter.id) {
                item.copy(filter = updatedFilter)  // Update with the new filter data
              } else item
            }

            is FilterCheckItem -> when {
              // The sale check row takes its value from the checkbox of whichever RangeCombo was
              // updated, whatever that filter's id is.
              item.filter.id == "sale" && updatedFilter is FilterItem.RangeCombo -> {
                item.copy(filter = item.filter.copy(checked = updatedFilter.isCheckBoxChecked))
              }

              item.filter.id == "monosort" && updatedFilter is FilterItem.CheckList && updatedFilter.id == "grape" -> {
                item.copy(filter = item.filter.copy(checked = isGrapeMultiSelect))
              }

              else -> item
            }

            else -> item
          }
        }
        // isLoading stays true until the refetch started by refreshOnEvent sends FiltersLoaded or,
        // when it fails, FiltersFailed, which keeps these filters.
        copy(filters = newList, isLoading = true)
      }

      // Only chip and check rows add their filters to the result; pick-up and other rows are
      // skipped. The state itself is returned unchanged.
      FilterEvent.OnApplyClicked -> {
        val result = filters.mapNotNull { item ->
          when (item) {
            is FilterChipItem -> item.filter
            is FilterCheckItem -> item.filter
            else -> null
          }
        }
        sendEventThen(FilterScreenResult.OnFilterApplied(result))
        this
      }

      // Every chip filter kind is reset to nothing selected, and check rows are unchecked. Pick-up
      // rows are left as they are. refreshOnEvent then refetches with the cleared selection.
      FilterEvent.OnClearFiltersClicked -> {
        val newFilters = filters.map {
          when (it) {
            is FilterChipItem -> {
              when (val filter = it.filter) {
                is FilterItem.CheckList -> {
                  val newItems = filter.items.map { item -> item.copy(isSelected = false) }
                  it.copy(filter = filter.copy(items = newItems))
                }

                is FilterItem.MultiList -> {
                  val newItems =
                    filter.items.map { item ->
                      val newSubItems = item.subItems.map { item -> item.copy(isSelected = false) }
                      item.copy(isSelected = false, subItems = newSubItems)
                    }
                  it.copy(filter = filter.copy(items = newItems))
                }

                is FilterItem.Range -> {
                  // Range also sets its min and max bounds to 0, not only the selected values.
                  it.copy(filter = filter.copy(
                    min = 0,
                    max = 0,
                    selectedMin = null,
                    selectedMax = null,
                  ))
                }

                is FilterItem.RangeCombo -> {
                  it.copy(filter = filter.copy(
                    selectedMin = null,
                    selectedMax = null,
                    checkBoxChecked = false
                  ))
                }

                is FilterItem.SelectableItem -> it.copy(filter = filter.copy(checked = false))
              }
            }

            is FilterCheckItem -> {
              it.copy(filter = it.filter.copy(checked = false))
            }

            else -> it
          }
        }
        copy(filters = newFilters, isLoading = true)
      }

      is FilterEvent.OnStoreForReserveSelected -> {
        val storeId = event.storeId
        // With a chosen store, express mode is switched on in it, and a success enables the
        // pick-up row with the store's name, or the saved one when none came back. Without a
        // store, express booking is turned off.
        if (storeId != null) {
          scope.launch {
            expressBookingRepository.enableExpressOrderMode(
              storeId = storeId,
              storeName = event.storeName,
              source = "ProductCard"
            ).onSuccessOrFailure(
              success = {
                val storeName = event.storeName ?: localRepository.expressBookingStoreName
                sendEvent(FiltersEvent.OnExpressOrderModeEnabled(storeName))
              },
              failure = { Logger.logDebugThrowable(it) }
            )
          }
        } else {
          loadExpressBookingStatus()
        }
        this
      }

      is FilterEvent.OnExpressOrderModeClicked -> {
        // An unavailable item opens the reserve screen for this category, and an available one
        // turns express mode off. In both cases the pick-up row is marked selected at once.
        if (!event.item.isAvailable) {
          sendEventThen(FilterScreenResult.ShowReserve(arguments.categoryId))
        } else {
          loadExpressBookingStatus()
        }
        val item = filters.map {
          if (it is PickUpTodayState) {
            it.copy(isSelected = true)
          } else {
            it
          }
        }
        copy(filters = item)
      }

      is FilterEvent.OnFilterCheckClicked -> {
        val filterId = event.item.filter.id
        // The row sends a copy with checked already inverted (ItemDelegates), so this is the new
        // value.
        val isChecked = event.item.filter.isChecked
        val newFilters = filters.map {
          when (it) {
            is FilterCheckItem -> {
              if (it.filter.id == filterId) {
                // The matching check row flips its own stored value rather than taking isChecked.
                // RangeCombo chips copy isChecked only when the clicked row's id is sale.
                it.copy(filter = it.filter.copy(checked = !it.filter.isChecked))
              } else {
                it
              }
            }

            is FilterChipItem -> {
              when (val filter = it.filter) {
                is FilterItem.RangeCombo -> when {
                  filterId == "sale" -> {
                    it.copy(filter = filter.copy(checkBoxChecked = isChecked))
                  }

                  else -> it
                }

                else -> it
              }
            }

            else -> it
          }
        }
        copy(filters = newFilters, isLoading = true)
      }
    }


  /**
   * Events of any other type leave the state unchanged.
   */
  override fun mapEvent(event: ViewEvent): FilterFullScreenListViewState =
    when (event) {
      is FiltersEvent -> currentState.reduceAction(event)
      is FilterEvent -> currentState.reduceEvent(event)
      is FiltersOutput.FiltersOutputAction -> {
        // Filters are cleared from outside only while this screen is visible
        if (currentState.isOnScreen) handleEvent(FilterEvent.OnClearFiltersClicked)
        // handleEvent goes through the clear path, which also refetches. This branch itself
        // returns the state unchanged.
        currentState
      }

      else -> currentState
    }

  override fun onStateChanged(
    newViewState: FilterFullScreenListViewState,
    event: ViewEvent
  ) {
    // Runs after each mapped event, so every new state is checked here to see whether it needs a
    // refetch.
    refreshOnEvent(newViewState, event)
  }

  override fun mapError(event: ErrorState): FilterFullScreenListViewState = currentState

  override fun getDefaultState(): FilterFullScreenListViewState {
    // Rows start without a pick-up state. Express mode counts as enabled whenever a store name is
    // saved locally.
    val viewState = FilterFullScreenListViewState(
      originalFilters = arguments.filters.toViewItems(null),
      filters = arguments.filters.toViewItems(null),
      itemsCount = arguments.itemsCount,
      isExpressModeEnabled = localRepository.expressBookingStoreName != null,
    )
    return viewState
  }

  protected fun refreshOnEvent(
    newViewState: FilterFullScreenListViewState,
    event: ViewEvent
  ) {
    // Only these three user edits refetch from here. The express-mode branches in reduceAction
    // call updateViewState themselves.
    when (event) {
      is FilterEvent.OnFilterSelected -> updateViewState(newViewState)
      FilterEvent.OnClearFiltersClicked -> updateViewState(newViewState)
      is FilterEvent.OnFilterCheckClicked -> updateViewState(newViewState)
      else -> return
    }
  }

  private fun updateViewState(viewState: FilterFullScreenListViewState) {
    filtersJob?.cancel()
    filtersJob = scope.launch {
      // Example: a Search type with filter part "q" and store ids part "ids" gives "q&ids". A
      // Category type with store ids gives just "ids". With no store ids, only the request-type
      // part remains, which is empty for Category.
      val sellerIds = viewState.filters.joinStoreIds()
      val dynamicPart = buildString {
        when (val type = arguments.catalogRequestType) {
          is CatalogArguments.CatalogRequestType.Cashback -> append(type.query)
          is CatalogArguments.CatalogRequestType.Brand -> append(type.url)
          is CatalogArguments.CatalogRequestType.Promo -> append(type.query)
          is CatalogArguments.CatalogRequestType.Search -> append(type.filter)
          is CatalogArguments.CatalogRequestType.Category -> Unit
        }
        if (sellerIds.isNotEmpty()) {
          if (isNotEmpty()) append("&")
          append(sellerIds)
        }
      }

      // The analytics event is sent with a URL built from the same category and dynamic part,
      // before the request is made.
      eventFilterSet(
        screenName = arguments.catalogRequestType.screenName,
        filterUrl = catalogRepository.buildFiltersUrl(arguments.categoryId, dynamicPart)
      )

      // A missing response or missing data gives an empty filter list and a count of 0. The
      // selection is read from the state that started the request, so the fetched filters keep it.
      // The pick-up row comes from the current state; if that has none, pick-up rows in the result
      // are dropped so a removed row does not come back.
      catalogRepository.getFilters(arguments.categoryId, dynamicPart).onSuccessOrFailure(
        success = {
          val filters = it?.data?.filters.orEmpty()
          val selected = viewState.filters.mapNotNull { item ->
            when (item) {
              is FilterChipItem -> item.filter
              is FilterCheckItem -> item.filter
              else -> null
            }
          }
          val storePickUpToday = filters.buildFilters(selected, null, gson, null)
          val newViewState = currentState.filters.filterIsInstance<PickUpTodayState>().firstOrNull()
          val resultList = storePickUpToday.toViewItems(newViewState)
            .filter { item -> newViewState != null || item !is PickUpTodayState }
          sendEvent(FiltersEvent.OnFiltersLoaded(resultList,it?.data?.allCount ?: 0))
        },
        failure = {
          Logger.logDebugThrowable(it)
          sendEvent(FiltersEvent.OnFiltersFailed)
        },
      )
    }
  }

  /**
   * Marks the screen visible, which allows clear requests from outside to apply.
   */
  override fun onResume(owner: LifecycleOwner) {
    sendEvent(FiltersEvent.OnResume)
  }

  /**
   * Marks the screen hidden, so clear requests from outside are ignored until it resumes.
   */
  override fun onPause(owner: LifecycleOwner) {
    sendEvent(FiltersEvent.OnPause)
  }
}
