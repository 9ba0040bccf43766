/*
 * Holds the state of a range filter with min and max bounds, preset chips and an optional
 * checkbox, and turns user actions into new states. Each RangeComboAction goes through applyEvent,
 * which returns a copy of the current state. Typed text is parsed into floats, and the apply
 * actions clamp the bounds. A clear signal from FiltersOutput becomes OnClearClicked, while
 * OnApplyClicked sends the chosen values out in a copy of the filter.
 */
package app.filter.rangecombo

import app.catalog.FilterItem
import app.filter.rangecombo.RangeComboViewState.Focus
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ListState
import app.ui.base.SubscriptionBag
import app.ui.base.ViewEvent
import ru.telnelio.wine.features.catalog.product_list.filters.FiltersOutput

class RangeComboViewModel(
    private val filter: FilterItem.RangeCombo,
    clearOutput: FiltersOutput,
) : BaseViewModel<RangeComboViewState>() {

  private val disposables = SubscriptionBag()

  init {
    // The subscription is kept in disposables so onCleared can end it.
    clearOutput.subscribe(disposables) { emitEvent(it as ListState) }
  }

  override fun getDefaultState() = filter.toViewState()

  /**
   * Errors never change the screen; the current state is kept.
   */
  override fun mapError(event: ErrorState) = currentState

  override fun mapEvent(event: ViewEvent): RangeComboViewState {
    return when (event) {
      is RangeComboAction -> applyEvent(event)
      is FiltersOutput.FiltersOutputAction -> {
        // A clear request from the filters screen is handled as if clear were pressed here.
        handleEvent(RangeComboAction.OnClearClicked)
        currentState
      }
      else -> currentState
    }
  }

  private fun applyEvent(event: RangeComboAction): RangeComboViewState {
    val state = currentState
    return when (event) {
      is RangeComboAction.OnChipClicked -> {
        val item = event.item
        if (item.isSelected) return state
        val min = if (item.isSelected) null else item.min
        val max = if (item.isSelected) null else item.max
        // Only the tapped chip ends up selected, and its bounds become the selection.
        val newRanges = state.ranges.map { it.copy(isSelected = it == item) }
        state.copy(selectedMin = min, selectedMax = max, ranges = newRanges)
      }
      is RangeComboAction.OnMinChanged -> {
        // Spaces are stripped and a comma becomes a dot, so "1 234,5" gives 1234.5; null or text
        // that still fails to parse clears the bound.
        val min = event.min
            ?.replace(" ", "")
            ?.replace(",", ".")
            ?.toFloatOrNull()
        state.copy(selectedMin = min)
      }
      is RangeComboAction.OnMaxChanged -> {
        val max = event.max
            ?.replace(" ", "")
            ?.replace(",", ".")
            ?.toFloatOrNull()
        state.copy(selectedMax = max)
      }
      is RangeComboAction.OnCheckBoxClicked -> {
        val checked = !state.isCheckBoxChecked
        val checkBoxItem = state.checkBoxItem?.copy(isChecked = checked)
        state.copy(checkBoxItem = checkBoxItem)
      }
      is RangeComboAction.OnMinFocus -> state.copy(lastFocus = Focus.Min)
      is RangeComboAction.OnMaxFocus -> state.copy(lastFocus = Focus.Max)
      is RangeComboAction.OnMaxApplied -> {
        // The selected max is raised to at least the filter minimum, and the selected min is
        // lowered to no more than that; with min 80, max 30 and limit 0, both become 30.
        val min = state.selectedMax
        val max = state.selectedMin
        if (min == null || max == null) {
          state
        } else {
          val newMin = min.coerceAtLeast(state.min)
          val newMax = newMin.coerceAtMost(max)
          state.copy(
              selectedMin = newMax,
              selectedMax = newMin
          )
        }
      }
      is RangeComboAction.OnMinApplied -> {
        val min = state.selectedMin
        val max = state.selectedMax
        if (max == null || min == null) {
          state
        } else {
          // The selected min is capped at the filter maximum, and the max is raised to at least
          // it; with min 120, max 50 and limit 100, both become 100.
          val newMin = min.coerceAtMost(state.max)
          val newMax = newMin.coerceAtLeast(max)
          state.copy(
              selectedMin = newMin,
              selectedMax = newMax
          )
        }
      }
      RangeComboAction.OnApplyClicked -> {
        // A missing bound falls back to the filter limit only when the other bound is set, so an
        // empty selection stays null on both sides.
        val min = state.selectedMin
            ?: state.min.takeIf { state.selectedMax != null } // set only max
        val max = state.selectedMax
            ?: state.max.takeIf { state.selectedMin != null }
        val newMin: Float?
        val newMax: Float?
        when (state.lastFocus) {
          Focus.Min -> {
            newMax = if (min != null && max != null && min > max) min else max
            newMin = min
          }
          Focus.Max -> {
            newMin = if (min != null && max != null && max < min) max else min
            newMax = max
          }
          else -> {
            newMax = if (min != null && max != null && min > max) min else max
            newMin = min
          }
        }
        sendEventThen(RangeComboEvent.OnApply(
            filter.copy(
                selectedMin = newMin,
                selectedMax = newMax,
                checkBoxChecked = state.checkBoxItem?.isChecked == true
            )
        ))
        // The result leaves only through OnApply. The screen state is not changed.
        state
      }
      RangeComboAction.OnClearClicked -> {
        // Both bounds and all chips are cleared; the checkbox is left as it is.
        val newRanges = state.ranges.map { it.copy(isSelected = false) }
        state.copy(selectedMin = null, selectedMax = null, ranges = newRanges)
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  interface Factory {
    fun create(filter: FilterItem.RangeCombo): RangeComboViewModel
  }
}
