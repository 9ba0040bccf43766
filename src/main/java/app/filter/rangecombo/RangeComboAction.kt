/*
 * Lists each input the range filter sheet sends to its view model: min and max text edits and
 * focus changes, commits on done or focus loss, chip taps, the checkbox, reset and apply.
 */
package app.filter.rangecombo

import app.filter.chip.ChipItem
import app.ui.base.ResultState

sealed class RangeComboAction : ResultState {
    data class OnMinChanged(val min: String?) : RangeComboAction()
    data object OnMinFocus : RangeComboAction()
    data object OnMaxFocus : RangeComboAction()
    data class OnMaxChanged(val max: String?) : RangeComboAction()
    data object OnCheckBoxClicked : RangeComboAction()
    data object OnApplyClicked : RangeComboAction()
    data class OnChipClicked(val item: ChipItem) : RangeComboAction()
    data object OnClearClicked : RangeComboAction()
    data object OnMaxApplied : RangeComboAction()
    data object OnMinApplied : RangeComboAction()
}
