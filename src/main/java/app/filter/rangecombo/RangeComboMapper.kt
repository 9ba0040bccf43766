/*
 * Builds the sheet's first view state from a range filter item and turns its preset splits into
 * unselected chips.
 */
package app.filter.rangecombo

import app.catalog.FilterItem
import app.filter.chip.ChipItem

/**
 * A checkbox exists only when the item has a checkBoxId; a null title becomes empty text.
 */
private fun FilterItem.RangeCombo.toBound(): RangeComboViewState.CheckBoxItem? {
    return checkBoxId?.let {
        RangeComboViewState.CheckBoxItem(
            id = it,
            title = checkBoxTitle.orEmpty(),
            isChecked = isCheckBoxChecked
        )
    }
}

/**
 * The same selected values and checkbox fill both the current and the original fields, so a fresh
 * state starts with them equal.
 */
internal fun FilterItem.RangeCombo.toViewState(): RangeComboViewState {
    val bound = this.toBound()
    return RangeComboViewState(
        id = filterId,
        min = min,
        max = max,
        symbol = this.symbol,
        selectedMin = selectedMin,
        selectedMax = selectedMax,
        originalMin = selectedMin,
        originalMax = selectedMax,
        ranges = this.split.map { ChipItem(title = it.title, min = it.low, max = it.high, isSelected = false) },
        checkBoxItem = bound,
        originalCheckBoxItem = bound,
        digitsAfterDot = this.maxSymbolsAfterDot,
        isNeedThousandSeparator = this.isSeparatorThousand
    )
}
