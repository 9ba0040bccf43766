/*
 * Holds the range screen's state, which starts from the item's saved selection clamped to its
 * bounds, and reduces FilterRangeAction values into new states. Apply emits the item with the
 * current bounds as a FilterRangeEvent. A clear-filters action from the shared FiltersOutput
 * becomes a local ClearAction. The FiltersOutput subscription lives in a SubscriptionBag that is
 * disposed when the view model is cleared.
 */
package filter.range

import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ListState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.math.max
import kotlin.math.min

class FilterRangeViewModel @AssistedInject constructor(
        @Assisted private val arguments: FilterRangeScreenArgument,
        private val clearOutput: FiltersOutput
) : BaseViewModel<FilterRangeViewState>() {

    @AssistedFactory
    interface Factory {
        fun create(arguments: FilterRangeScreenArgument): FilterRangeViewModel
    }

    private val outputEvents = SubscriptionBag()

    init {
        clearOutput.subscribe(outputEvents) { emitEvent(it as ListState) }
    }

    /**
     * Saved bounds are clamped into the item's range: with min 100, max 5000 and selectedMin 50,
     * currentMin becomes 100, and a null selection takes the bound itself.
     */
    override fun getDefaultState(): FilterRangeViewState = FilterRangeViewState(
                item = arguments.item,
                currentMin = max(arguments.item.selectedMin ?: arguments.item.min, arguments.item.min),
                currentMax = min(arguments.item.selectedMax ?: arguments.item.max, arguments.item.max)
        )

    override fun mapError(event: ErrorState): FilterRangeViewState = currentState

    override fun mapEvent(event: ViewEvent): FilterRangeViewState = when (event) {
        is FilterRangeAction -> reduce(event)
        is FiltersOutput.FiltersOutputAction.ClearFiltersAction -> {
            // Re-dispatched as ClearAction so the reset goes through reduce, which sets both
            // current bounds to null.
            handleEvent(FilterRangeAction.ClearAction)
            currentState
        }

        else -> currentState
    }

    private fun reduce(action: FilterRangeAction) = when (action) {
        is FilterRangeAction.OnRangeChanged -> currentState.copy(
            currentMin = action.min,
            currentMax = action.max
        )

        is FilterRangeAction.ClearAction -> currentState.copy(
            currentMin = null,
            currentMax = null
        )

        is FilterRangeAction.ApplyAction -> {
            // Null current bounds are passed on as null selected bounds in the copied item.
            sendEventThen(FilterRangeEvent.OnRangeChanged(
                item = currentState.item.copy(
                    selectedMin = currentState.currentMin,
                    selectedMax = currentState.currentMax
                )
            ))
            currentState
        }
    }

    override fun onCleared() {
        super.onCleared()
        outputEvents.dispose()
    }
}
