/*
 * Screen interactions passed to the view model, which turns them into view state changes or, for
 * product taps, a one-off navigation event.
 */
package ru.telnelio.wine.features.coursesandtastings.tastingdetail

import app.catalog4.HorizontalProductItem
import app.ui.base.ResultState

sealed class TastingDetailUiEvent : ResultState {
    data object OnEventSignUp : TastingDetailUiEvent()
    data class OnProductClicked(val item: HorizontalProductItem) : TastingDetailUiEvent()

    data class OnTitleScrolled(val isVisible: Boolean) : TastingDetailUiEvent()
}
