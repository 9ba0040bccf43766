package app.module.main

import app.ui.base.UiEvent
import app.ui.dialogs.SelectedDate

/**
 * What the sign-up screen must do: pick a date, leave the name step, tell that the user exists,
 * show an error.
 */
sealed class Filter : UiEvent {
    data class ListFilter(val date: SelectedDate) : Filter()
    data object Reset : Filter()
    data object CheckableFilter : Filter()
    data class RangeFilter(val value: String) : Filter()
}
