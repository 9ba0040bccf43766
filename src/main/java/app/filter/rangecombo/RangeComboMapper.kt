package app.filter.rangecombo

import app.catalog.Filter
import app.filter.chip.ChipItem

/**
 * Yields a checkbox item only when checkBoxId is set; a missing title becomes an empty string.
 */
private fun Filter.RangeComboFilter.toBound(): RangeComboViewState.CheckBoxItem? {
    return checkBoxId?.let {
        RangeComboViewState.CheckBoxItem(
            id = it,
            title = checkBoxTitle.orEmpty(),
            isChecked = isCheckBoxChecked
        )
    }
}

/**
 * The same bound item fills checkBox and checkBoxData, and the selected range fills both selected
 * fields. Chips always start unselected.
 */
fun Filter.RangeComboFilter.toViewState(): RangeComboViewState {
    val bound = this.toBound()
    return RangeComboViewState(
        filterId = filterId,
        min = min,
        max = max,
        symbol = this.symbol,
        selectedMin = selectedMin,
        selectedMax = selectedMax,
        selectedMinData = selectedMin,
        selectedMaxData = selectedMax,
        ranges = this.split.map { ChipItem(title = it.title, min = it.low, max = it.high, isSelected = false) },
        checkBox = bound,
        checkBoxData = bound,
        maxSymbolsAfterDot = this.maxSymbolsAfterDot,
        isSeparatorThousand = this.isSeparatorThousand
    )
}
