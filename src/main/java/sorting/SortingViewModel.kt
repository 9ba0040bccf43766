/*
 * Holds the sorting sheet's state, starting with the argument items as both the original and the
 * current list. Each tap is applied as a single-selection toggle that also triggers closing.
 * Errors and any non-sorting events leave the state unchanged.
 */
package sorting

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent

class SortingViewModel(private val arguments: SortingScreenArgument) : BaseViewModel<SortingViewState>() {
    override fun getDefaultState(): SortingViewState =
        SortingViewState(originalItems = arguments.items, items = arguments.items)

    override fun mapError(error: ErrorState): SortingViewState = currentState

    override fun mapEvent(event: ViewEvent): SortingViewState {
        return when (event) {
            is SortingAction -> handleItemClick(event)
            else -> currentState
        }
    }

    private fun handleItemClick(action: SortingAction): SortingViewState = when (action) {
        is SortingAction.OnSortingItemClicked -> {
            // Only the clicked item toggles; every other item is deselected.
            val items = currentState.items.map {
                // Example: with items A (selected) and B, tapping B turns A off and B on, while
                // tapping A instead turns both off.
                if (it.code == action.item.code) {
                    it.copy(isSelected = !it.isSelected)
                } else {
                    it.copy(isSelected = false)
                }
            }
            // The effect carries the new list, which also becomes the state.
            sendEventThen(SortingEffect.CloseScreen(items))
            currentState.copy(items = items)
        }
    }

    interface SortingViewModelFactory {
        fun create(arguments: SortingScreenArgument): SortingViewModel
    }
}
