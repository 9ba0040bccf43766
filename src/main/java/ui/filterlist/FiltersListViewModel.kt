/*
 * Holds the checkbox list for the sheet and turns each FiltersListIntent into a new
 * FiltersListViewState. It starts from the items in the screen arguments, and other events leave
 * the state unchanged.
 */
package ui.filterlist

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.catalog.toFilterValue

class FiltersListViewModel(
    private val arguments: FiltersListScreenArgument
) : BaseViewModel<FiltersListViewState>() {

    private fun reduce(intent: FiltersListIntent): FiltersListViewState {
        return when (intent) {
            is FiltersListIntent.ToggleItem -> {
                // Items are matched by value, so every item sharing the tapped value flips
                // together.
                val updatedItems = currentState.items.map { item ->
                    if (item.value == intent.item.value) {
                        item.copy(isSelected = !item.isSelected)
                    } else {
                        item
                    }
                }
                return currentState.copy(items = updatedItems)
            }

            FiltersListIntent.Apply -> {
                // Sends all items, including those hidden by the search, and leaves the state
                // unchanged.
                sendEventThen(FiltersListEvent.OnApply(currentState.items))
                currentState
            }

            FiltersListIntent.Reset -> {
                // Clears every selection, hidden ones included. If some original items were
                // selected, isChanged turns true.
                currentState.copy(
                    items = currentState.items.map { item ->
                        item.copy(isSelected = false)
                    }
                )
            }

            is FiltersListIntent.SearchQuery -> {
                return currentState.copy(query = intent.query)
            }
        }
    }

    override fun getDefaultState(): FiltersListViewState {
        return FiltersListViewState(
            items = arguments.filter.items.map { it.toFilterValue() },
            originalItems = arguments.filter.items.map { it.toFilterValue() }
        )
    }

    override fun mapError(error: ErrorState): FiltersListViewState {
        return currentState
    }

    override fun mapEvent(event: ViewEvent): FiltersListViewState {
        return when (event) {
            is FiltersListIntent -> reduce(event)
            else -> currentState
        }
    }

    interface Factory {
        fun create(arguments: FiltersListScreenArgument): FiltersListViewModel
    }
}
