/*
 * Backs a full-screen filter list: UI, lifecycle and express-booking events go through reduce into
 * FilterViewState, and some of them start background work that posts further actions. The state
 * keeps two lists: items holds the filter options and their selections, and visibleItems is what
 * is shown. After OptionSelected, Clear or OptionToggled, onViewStateChanged calls refreshFilters.
 * refreshFilters builds a query, sends an analytics event, loads the filters, merges them with the
 * current options and posts Loaded. Express booking is checked at construction. The result becomes
 * Disabled, ExpressStore or Reset, and those actions hide, fill or clear the FilterListItemB
 * entries.
 */
package ru.telnelio.wine.features.catalog.product_list.filters.fullscreen_list

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bk.CatalogRepository
import com.google.gson.Gson
import kotlinx.coroutines.launch
import md.BaseViewModel
import md.Event
import md.EventChannel
import md.ExternalEvent
import oc.FilterOption
import oc.FilterOptionGroup
import oc.ProductMerger
import app.logging.Logger
import ru.telnelio.wine.features.catalog.product_list.filters.FilterClearOutput
import ru.telnelio.wine.utils.plugin.eventFilterSet
import sc.FilterArguments
import sc.FilterStateHelper
import sc.FilterViewState
import uc.FilterListItemA
import uc.FilterListItemB
import uc.FilterListItemC
import ul.ExpressBookingRepository
import app.result.Result

class FilterFullScreenListViewModel(
	val arguments: FilterArguments,
	private val catalogRepository: CatalogRepository,
	private val gson: Gson,
	private val expressBookingRepository: ExpressBookingRepository,
	clearOutput: FilterClearOutput,
) : BaseViewModel<FilterViewState>(), DefaultLifecycleObserver {

	private val eventChannel = EventChannel()

	init {
		// External clear signals come in through this subscription and reach reduce as
		// FilterClearOutput.Clear.
		clearOutput.subscribe(eventChannel, ::processOutputEvent)
		scope.launch {
			// A failed check is only logged, so the state from createViewState stays as it is.
			when (val result = expressBookingRepository.checkExpressBooking()) {
				is Result.Success -> {
					val newExpressState = result.value.data
					if (!newExpressState.isEnabled) {
						postEvent(FilterFullScreenAction.Disabled)
					} else if (newExpressState.hasStore) {
						postEvent(FilterFullScreenAction.ExpressStore(expressBooking.bookingStoreName))
					} else {
						postEvent(FilterFullScreenAction.Reset)
					}
				}
				is Result.Failure -> {
					Logger.logError(result.error)
				}
			}
		}
	}

	/**
	 * Reset is posted only if disabling succeeds; on failure return@launch leaves the coroutine
	 * without posting anything.
	 */
	private fun disableExpressState() {
		scope.launch {
			val newExpressState = when (val result = expressBookingRepository.disableExpressBooking()) {
				is Result.Success -> FilterFullScreenAction.Reset
				is Result.Failure -> {
					Logger.logError(result.error)
					return@launch
				}
			}
			postEvent(newExpressState)
		}
	}

	override fun reduce(event: Event): FilterViewState {
		return when (event) {
			is FilterFullScreenAction -> reduceAction(event)
			is FilterUiEvent -> dispatchUIEvent(event)
			is FilterClearOutput.Clear -> {
				// An outside clear is forwarded as a UI Clear only while express booking is
				// available; otherwise the state is returned unchanged.
				if (viewState.isExpressBookingAvailable) {
					dispatch(FilterUiEvent.Clear)
				}
				viewState
			}
			else -> viewState
		}
	}

	private fun dispatchUIEvent(event: FilterUiEvent): FilterViewState {
		return when (event) {
			is FilterUiEvent.OptionSelected -> {
				val newOption = event.option
				// isRuSelected is true only for a checked Sort option with id "grape". Any other
				// Sort option gives false, which unselects the "monosort" A item.
				val isRuSelected = if (newOption is FilterOption.Sort && newOption.id == "grape") newOption.isChecked else false
				val newItems = viewState.items.map { item ->
					when (item) {
						is FilterListItemA -> {
							if (item.option.id == "sale" && newOption is FilterOption.Sale) {
								item.copy(option = item.option.copy(isSelected = newOption.isSelected))
							} else if (item.option.id == "monosort" && newOption is FilterOption.Sort) {
								item.copy(option = item.option.copy(isSelected = isRuSelected))
							} else {
								item
							}
						}
						is FilterListItemC -> if (item.option.id == newOption.id) item.copy(option = newOption) else item
						else -> item
					}
				}
				// Setting isChanged matters for later actions: while it is true, Reset refreshes
				// and ExpressStore does not.
				viewState.copy(items = newItems, visibleItems = newItems, isChanged = true)
			}
			FilterUiEvent.Apply -> {
				// The options sent with Apply come from C and A items only, so the express (B)
				// item is never part of them.
				val options = viewState.items.mapNotNull {
					when (it) {
						is FilterListItemC -> it.option
						is FilterListItemA -> it.option
						else -> null
					}
				}
				postOutputEvent(FilterEffect.ShowSelected(options))
				viewState
			}
			FilterUiEvent.Clear -> {
				// Clear resets C options through clear() and unselects A options; B items are left
				// as they are.
				val selectedOptions = viewState.items.map {
					when (it) {
						is FilterListItemC -> it.copy(option = it.option.clear())
						is FilterListItemA -> it.copy(option = it.option.copy(isSelected = false))
						else -> it
					}
				}
				viewState.copy(items = selectedOptions, visibleItems = selectedOptions, isChanged = true)
			}
			is FilterUiEvent.ExpressBookingRequested -> {
				// With a product id, booking is toggled with source "ProductCard" and then
				// ExpressStore is posted; without one, booking is disabled.
				if (event.productId != null) {
					scope.launch {
						when (val result = expressBookingRepository.toggleExpressBooking(event.productId, event.storeName, "ProductCard")) {
							is Result.Success -> postEvent(
								FilterFullScreenAction.ExpressStore(
									(event.storeName
										?: expressBooking.bookingStoreName)!!
								)
							)
							is Result.Failure -> Logger.logError(result.error)
						}
					}
				} else {
					disableExpressState()
				}
				viewState
			}
			is FilterUiEvent.ExpressBookingToggled -> {
				// In both branches the B items are marked disabled, but only in visibleItems;
				// items keeps them enabled.
				if (!event.state.isEnabled) {
					postOutputEvent(FilterEffect.ShowOptions(arguments.categoryId))
				} else {
					disableExpressState()
				}
				val listItems = viewState.items.map {
					when (it) {
						is FilterListItemB -> it.copy(isDisabled = true)
						else -> it
					}
				}
				viewState.copy(visibleItems = listItems)
			}
			is FilterUiEvent.OptionToggled -> {
				// The A item whose id matches is flipped. Only visibleItems gets the result, so
				// items, which refreshFilters reads, keeps its earlier selections.
				val newItems = viewState.items.map { item ->
					when (item) {
						is FilterListItemA -> {
							if (item.option.id == event.item.option.id) {
								item.copy(option = item.option.copy(isSelected = !item.option.isSelected))
							} else {
								item
							}
						}
						else -> item
					}
				}
				// When the toggled id is "sale", C items holding a Sale option copy the isSelected
				// value carried by the event, not the value just flipped above.
				val updatedNewItems = newItems.map { item ->
					when (item) {
						is FilterListItemC -> {
							if (item.option is FilterOption.Sale && event.item.option.id == "sale") {
								item.copy(option = (item.option as FilterOption.Sale).copy(isSelected = event.item.option.isSelected))
							} else {
								item
							}
						}
						else -> item
					}
				}
				viewState.copy(visibleItems = updatedNewItems, isChanged = true)
			}
		}
	}

	private fun reduceAction(action: FilterFullScreenAction): FilterViewState {
		return when (action) {
			// Reset clears the store name and selection of each B item and writes the result to
			// both lists.
			FilterFullScreenAction.Reset -> {
				val items = viewState.items
				val listItems = items.map {
					when (it) {
						is FilterListItemB -> it.copy(
							isSelected = false,
							searchQuery = null,
							isDisabled = false,
						)
						else -> it
					}
				}
				if (viewState.isChanged) {
					refreshFilters(viewState.copy(visibleItems = listItems))
				}
				viewState.copy(
					items = listItems,
					visibleItems = listItems,
					isExpressBookingAvailable = false
				)
			}
			is FilterFullScreenAction.Loaded -> {
				// Loaded clears isChanged, so a later Reset skips refreshing and a later
				// ExpressStore refreshes.
				viewState.copy(
					visibleItems = action.items,
					isChanged = false,
					count = action.count,
				)
			}
			is FilterFullScreenAction.ExpressStore -> {
				val listItems = viewState.items.map {
					when (it) {
						is FilterListItemB -> it.copy(
							isSelected = true,
							isDisabled = false,
							searchQuery = action.storeName,
						)
						else -> it
					}
				}
				// The refresh condition is the reverse of the one in Reset: refresh only when
				// nothing is pending.
				if (!viewState.isChanged) {
					refreshFilters(viewState.copy(visibleItems = listItems))
				}
				viewState.copy(visibleItems = listItems, isExpressBookingAvailable = true)
			}
			// Disabled removes B items from visibleItems only; items still holds them for later
			// actions.
			FilterFullScreenAction.Disabled -> viewState.copy(
				visibleItems = viewState.items.filterNot { it is FilterListItemB },
			)
			// Paused and Resumed change only isRefreshing.
			FilterFullScreenAction.Paused -> viewState.copy(
				isRefreshing = false
			)
			FilterFullScreenAction.Resumed -> viewState.copy(
				isRefreshing = true
			)
		}
	}

	/**
	 * Group options are cleared two levels deep. Range options get from and to set to 0 and lose
	 * their selected bounds. Sale options lose their min and max.
	 */
	private fun FilterOption.clear(): FilterOption {
		return when (this) {
			is FilterOption.Group -> this.copy(
				entries = entries.map {
					it.copy(
						entries = it.entries.map { it.copy(isSelected = false) },
						isSelected = false,
					)
				}
			)
			is FilterOption.Plain -> this.copy(isSelected = false)
			is FilterOption.Range -> this.copy(from = 0, to = 0, selectedFrom = null, selectedTo = null)
			is FilterOption.Sort -> this.copy(items = items.map { it.copy(isSelected = false) })
			is FilterOption.Sale -> this.copy(selectedMin = null, selectedMax = null, isSelected = false)
		}
	}

	/**
	 * newViewState is the state after reduce, so refreshFilters sees the selections the event just
	 * made.
	 */
	override fun onViewStateChanged(newViewState: FilterViewState, event: Event) {
		when (event) {
			is FilterUiEvent.OptionSelected,
			is FilterUiEvent.Clear,
			is FilterUiEvent.OptionToggled, -> refreshFilters(newViewState)
			else -> Unit
		}
	}

	private fun refreshFilters(viewState: FilterViewState) {
		scope.launch {
			val filters = FilterStateHelper.buildQuery(viewState.items)
			// Query of the opened group followed by the selected filters
			val previousFilters = arguments.groupState.let {
				when (it) {
					is FilterOptionGroup.FilterGroupState.Single -> it.name
					is FilterOptionGroup.FilterGroupState.Group -> it.name
					is FilterOptionGroup.FilterGroupState.Multi -> it.value
					is FilterOptionGroup.FilterGroupState.Sort -> it.value
					is FilterOptionGroup.FilterGroupState.Range -> ""
				}
			}.let {
				return@let if (filters.isEmpty()) {
					it
				} else if (it.isEmpty()) {
					filters
				} else {
					"$it&$filters"
				}
			}
			// The analytics event is sent before the request, whether or not the request succeeds.
			eventFilterSet(
				arguments.groupState.eventName,
				catalogRepository.buildFilterEvent(arguments.categoryId, previousFilters),
			)
			when (val result = catalogRepository.getFilters(arguments.categoryId, previousFilters)) {
				is Result.Success -> {
					// When data is null, the loaded options are empty and the count falls back to
					// 0.
					val loadedOptions = result.value.data?.options.orEmpty()
					val options = viewState.items.mapNotNull {
						when (it) {
							is FilterListItemC -> it.option
							is FilterListItemA -> it.option
							else -> null
						}
					}
					// The loaded options are merged into the current C and A options of the
					// snapshot passed in.
					val mergedOptions = ProductMerger.merge(
						newOptions = loadedOptions,
						currentOptions = options,
						reorderByLoaded = null,
						gson = gson,
						null,
					)
					// The B item is taken from the live viewState, not from the snapshot, so
					// express changes made while the request ran are kept.
					FilterStateHelper.toListItems(mergedOptions, this@FilterFullScreenListViewModel.viewState.items.filterIsInstance<FilterListItemB>().firstOrNull()).let {
						val count = result.value.data?.count ?: 0
						postEvent(FilterFullScreenAction.Loaded(it, count))
					}
				}
				is Result.Failure -> {
					Logger.logError(result.error)
				}
			}
		}
	}

	override fun processExternalEvent(event: ExternalEvent): FilterViewState {
		return viewState
	}

	/**
	 * Both lists start from arguments.selectedOptions with no B item; express entries are added
	 * through later actions.
	 */
	override fun createViewState(): FilterViewState = FilterViewState(
		items = FilterStateHelper.toListItems(arguments.selectedOptions, null),
		visibleItems = FilterStateHelper.toListItems(arguments.selectedOptions, null),
		count = arguments.initialCount,
		isExpressBookingAvailable = expressBooking.bookingStoreName != null,
	)

	/**
	 * These callbacks fire only if this object is registered as an observer on a lifecycle.
	 */
	override fun onResume(owner: LifecycleOwner) {
		postEvent(FilterFullScreenAction.Resumed)
	}

	override fun onPause(owner: LifecycleOwner) {
		postEvent(FilterFullScreenAction.Paused)
	}

	/**
	 * Builds the view model from per-screen arguments; the other constructor values are supplied
	 * by the implementation.
	 */
	interface Factory {

		fun create(arguments: FilterArguments): FilterFullScreenListViewModel
	}
}
