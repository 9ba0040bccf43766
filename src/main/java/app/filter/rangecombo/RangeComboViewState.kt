/*
 * Immutable snapshot of the range filter screen: filter limits, chosen bounds, their starting
 * values, chips, an optional checkbox and number formatting. The flags are computed once when an
 * instance is built, so every copy recomputes them, while the text properties format on each read.
 */
package app.filter.rangecombo

import app.filter.chip.ChipItem
import app.util2.formatDecimal

data class RangeComboViewState(
    val id: String,
    val min: Float,
    val max: Float,
    val symbol: String? = null,
    val selectedMin: Float? = null,
    val selectedMax: Float? = null,
    val originalMin: Float? = null,
    val originalMax: Float? = null,
    val ranges: List<ChipItem> = emptyList(),
    val originalCheckBoxItem: CheckBoxItem?,
    val checkBoxItem: CheckBoxItem?,
    val digitsAfterDot: Int = 0,
    val isNeedThousandSeparator: Boolean,
    val lastFocus: Focus? = null
) {

  /**
   * Compares against the starting values; for example, an original min of null and a selected min
   * of 10 makes it true.
   */
  val isChanged: Boolean = selectedMin != originalMin || selectedMax != originalMax
      || checkBoxItem?.isChecked != originalCheckBoxItem?.isChecked

  val hasSelection: Boolean = selectedMin != null || selectedMax != null

  /**
   * A missing checkbox counts as unchecked.
   */
  val isCheckBoxChecked: Boolean = checkBoxItem?.isChecked ?: false

  val hasCheckBox: Boolean = checkBoxItem != null

  val checkBoxTitle: String? = checkBoxItem?.title

  val selectedMinText: String?
    get() = if (selectedMin == null) {
      null
    } else {
      selectedMin.formatDecimal(digitsAfterDot, isNeedThousandSeparator)
    }

  val selectedMaxText: String?
    get() = if (selectedMax == null) {
      null
    } else {
      selectedMax.formatDecimal(digitsAfterDot, isNeedThousandSeparator)
    }

  val minText: String
    get() = min.formatDecimal(digitsAfterDot, isNeedThousandSeparator)
  val maxText: String
    get() = max.formatDecimal(digitsAfterDot, isNeedThousandSeparator)

  data class CheckBoxItem(
      val id: String,
      val title: String,
      val isChecked: Boolean,
  )

  /**
   * Records which field was focused last; OnApplyClicked uses it to pick which bound gives way.
   */
  sealed class Focus {
    data object Max : Focus()

    data object Min : Focus()
  }
}
