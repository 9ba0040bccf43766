/*
 * Keeps the state of a multi-select filter list screen and turns screen actions into new states.
 * The default state builds both originalItems and items from arguments.filter through buildItems,
 * so the two start equal. mapEvent sends FilterMultiListAction values to reduceIntent. Values from
 * clearOutput, subscribed in init and cast to ListState, are emitted here, and a
 * ClearFiltersAction leads to Dismiss. Reset does not change the state and instead emits an
 * OnApply event with a rebuilt filter. The subscription lives in disposables until onCleared.
 */
package app.filters

import app.multilist.buildItems
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState as ErrorType
import app.ui.base.ListState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent

class FilterMultiListViewModel(
    private val arguments: FilterMultiListScreenArgument,
    private val clearOutput: FiltersOutput
) : BaseViewModel<FilterMultiListViewState>() {

    /**
     * Callers pass only the screen arguments; the implementation supplies clearOutput.
     */
    interface Factory {
        fun create(arguments: FilterMultiListScreenArgument): FilterMultiListViewModel
    }

    private val disposables = SubscriptionBag()

    init {
        clearOutput.subscribe(disposables) { emitEvent(it as ListState) }
    }

    /**
     * Errors leave the screen state as it is.
     */
    override fun mapError(event: ErrorType): FilterMultiListViewState = currentState
    override fun getDefaultState(): FilterMultiListViewState =
        FilterMultiListViewState(
            originalItems = arguments.filter.buildItems(emptyList()),
            items = arguments.filter.buildItems(emptyList())
        )

    override fun mapEvent(event: ViewEvent): FilterMultiListViewState = when (event) {
        is FilterMultiListAction -> reduceIntent(intent = event)
        is FiltersOutput.FiltersOutputAction.ClearFiltersAction -> {
            // This branch itself returns currentState unchanged; any deselection comes from the
            // Dismiss passed to handleEvent.
            handleEvent(FilterMultiListAction.Dismiss)
            currentState
        }
        else -> currentState
    }

    private fun reduceIntent(intent: FilterMultiListAction): FilterMultiListViewState = when (intent) {
        is FilterMultiListAction.OnQueryChanged -> currentState.copy(query = intent.query)

        // Clears every selection without calling buildItems; query and originalItems are kept.
        FilterMultiListAction.Dismiss -> currentState.copy(
            items = currentState.items.map { it.copy(isSelected = false) }
        )

        is FilterMultiListAction.OnItemChecked -> currentState.copy(
            items = arguments.filter.buildItems(
                currentState.items.map { item ->
                    if (item.value == intent.item.value) {
                        // Toggles each item whose value matches the checked one, then rebuilds the
                        // list through buildItems with that selection.
                        item.copy(isSelected = !item.isSelected)
                    } else item
                }
            )
        )

        is FilterMultiListAction.Reset -> {
            // Apply the current selection, or clear the whole filter when every item is selected
            if (currentState.items.any { it.isSelected.not() }) {
                // For example, with A selected and B not, the emitted filter marks A selected and
                // B unselected. A subItem is selected only if a selected top-level item has the
                // same value.
                sendEventThen(
                    FilterMultiListEvent.OnApply(
                        arguments.filter.copy(
                            items = currentState.items.filter { it.isSelected }.let { selected ->
                                val selectedValues = selected.map { it.value }
                                // If selected items share a value, associateBy keeps the last one.
                                val selectedMap = selected.associateBy { it.value }
                                arguments.filter.copy(
                                    items = arguments.filter.items.map { filter ->
                                        filter.copy(
                                            isSelected = selectedValues.contains(filter.value),
                                            subItems = filter.subItems.map { subItem ->
                                                subItem.copy(
                                                    isSelected = selectedMap[subItem.value]?.isSelected == true
                                                )
                                            }
                                        )
                                    }
                                )
                            }.items
                        )
                    )
                )
            } else {
                // Every item was selected, so the emitted filter has every item and subItem
                // unselected.
                sendEventThen(
                    FilterMultiListEvent.OnApply(
                        arguments.filter.copy(
                            items = arguments.filter.items.map { filter ->
                                filter.copy(
                                    isSelected = false,
                                    subItems = filter.subItems.map { subItem ->
                                        subItem.copy(isSelected = false)
                                    }
                                )
                            }
                        )
                    )
                )
            }
            // Reset leaves the state as it was; its only output is the OnApply event.
            currentState
        }

        // Items are marked selected before and after buildItems, so any item that buildItems adds
        // is selected too.
        FilterMultiListAction.SelectAll -> {
            currentState.copy(
                items = arguments.filter.buildItems(
                    currentState.items.map { it.copy(isSelected = true) }
                ).map { it.copy(isSelected = true) }
            )
        }
    }

    override fun onCleared() {
        // Disposing first ends the clearOutput subscription before the base cleanup.
        disposables.dispose()
        super.onCleared()
    }
}
