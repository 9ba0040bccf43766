/*
 * Holds an editable copy of one check-list filter and reduces FilterListAction values into
 * CheckListViewState. The default state comes from the screen arguments and keeps originalItems
 * and originalCheckBoxItem next to the working items and checkbox. Most actions return a changed
 * copy of the state, while Apply and help send a FilterListEvent and return the state as is.
 * Values from FiltersOutput are fed back through emitEvent, mapEvent turns a ClearFiltersAction
 * into OnClearButtonClicked, and the subscription is disposed in onCleared.
 */
package app.checklist

import app.catalog.toFilterItem
import app.catalog.toFilterValue
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.SubscriptionBag
import app.ui.base.ListState
import app.ui.base.ViewEvent
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput.FiltersOutputAction.ClearFiltersAction

class FilterListViewModel(
    private val arguments: CheckListScreenArgument,
    private val clearOutput: FiltersOutput
) : BaseViewModel<CheckListViewState>() {

    /**
     * Exists only when the filter has a checkBoxId; a missing title becomes an empty string, and a
     * null result leaves the mono-sort actions with nothing to change.
     */
    private val initialFilter = arguments.filter.checkBoxId?.let {
        CheckListViewState.CheckBoxItem(
            it,
            arguments.filter.checkBoxTitle ?: "",
            arguments.filter.isCheckBoxChecked,
            arguments.filter.checkboxHintText
        )
    }

    /**
     * Owns the FiltersOutput subscription made in init.
     */
    private val disposables = SubscriptionBag()

    init {
        // Every value from clearOutput must be a ListState, or the cast throws.
        clearOutput.subscribe(disposables) { emitEvent(it as ListState) }
    }

    private fun reduceAction(action: FilterListAction): CheckListViewState {
        // Local snapshot so every branch reads the same state.
        val currentState = currentState
        return when (action) {
            FilterListAction.OnFilterSelected -> {
                val filter = arguments.filter
                val filterItems =
                    currentState.items.map { it.toFilterItem() }
                // The edited filter goes out as an event, with checkBoxChecked false when there is
                // no mono-sort item, and the returned state is unchanged.
                sendEventThen(
                    FilterListEvent.OnFilterSelected(
                        filter.copy(
                            items = filterItems,
                            checkBoxChecked = currentState.checkBoxItem?.isChecked ?: false
                        )
                    )
                )
                currentState
            }

            FilterListAction.OnClearButtonClicked -> {
                // Deselects every item but keeps the query and the checkbox as they are.
                currentState.copy(
                    items = currentState.items.map { it.copy(isSelected = false) }
                )
            }

            is FilterListAction.OnFilterClicked -> {
                // Matches by value, so each item with the tapped value flips; for example, a
                // selected item becomes unselected and all other items are kept.
                val items = currentState.items.map { filter ->
                    if (filter.value == action.filter.value) {
                        filter.copy(isSelected = !filter.isSelected)
                    } else {
                        filter
                    }
                }
                currentState.copy(items = items)
            }

            is FilterListAction.OnSearchQueryChanged -> currentState.copy(query = action.query)
            // With no checkbox item the safe call yields null again, so the state does not change.
            FilterListAction.OnMonoSortClicked -> {
                currentState.copy(
                    checkBoxItem = currentState.checkBoxItem?.copy(
                        isChecked = !currentState.checkBoxItem.isChecked
                    )
                )
            }

            FilterListAction.OnMonoSortHelpClicked -> {
                // Without a checkbox item the dialog gets an empty title and text.
                sendEventThen(
                    FilterListEvent.ShowMonoSortHelp(
                        title = currentState.checkBoxItem?.title ?: "",
                        text = currentState.checkBoxItem?.hint ?: ""
                    )
                )
                currentState
            }
        }
    }

    override fun getDefaultState(): CheckListViewState {
        // The items are mapped twice, giving originalItems and items separate lists, so edits to
        // items leave the originals untouched.
        return CheckListViewState(
            originalItems = arguments.filter.items.map { it.toFilterValue() },
            items = arguments.filter.items.map { it.toFilterValue() },
            isSearchVisible = arguments.filter.isHaveSearch,
            checkBoxItem = initialFilter,
            originalCheckBoxItem = initialFilter
        )
    }

    override fun mapError(event: ErrorState): CheckListViewState {
        // Errors leave the state unchanged.
        return currentState
    }

    override fun mapEvent(event: ViewEvent): CheckListViewState {
        if (event is FilterListAction) {
            return reduceAction(event)
        }
        // Clearing in the filters host resets the selection of this list.
        if (event is ClearFiltersAction) {
            // The clear goes back through handleEvent as an action, so it uses the same reducer
            // branch as OnClearButtonClicked; this branch itself returns the current state.
            handleEvent(FilterListAction.OnClearButtonClicked)
            return currentState
        }
        // Any other event leaves the state unchanged.
        return currentState
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The fragment gets this factory from the app component and passes it its screen arguments.
     */
    interface Factory {
        fun create(arguments: CheckListScreenArgument): FilterListViewModel
    }
}
