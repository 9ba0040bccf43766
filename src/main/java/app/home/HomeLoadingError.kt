/*
 * Lists the failures that loading home sections can report, one variant per section, each exposing
 * its error through the ErrorState property.
 */
package app.home

import app.ui.base.ErrorState

sealed class HomeLoadingError : ErrorState {
    data class OnOrderLoadingError(override val error: Throwable) : HomeLoadingError()
    data class OnOrderRefreshingError(override val error: Throwable) : HomeLoadingError()
    data class OnMainCategoriesLoadingError(override val error: Throwable) : HomeLoadingError()
    data class OnSetsLoadingError(override val error: Throwable) : HomeLoadingError()
    data class OnComboBannersLoadingError(override val error: Throwable) : HomeLoadingError()

    /**
     * These two variants narrow error to Exception and add a selector string. Since selector takes
     * part in data class equality, two failures of the same kind stay distinct when their
     * selectors differ.
     */
    data class OnGravityFieldHorizontalProductsLoadingError(
        override val error: Exception,
        val selector: String,
    ) : HomeLoadingError()

    data class OnGravityFieldVerticalProductsLoadingError(
        override val error: Exception,
        val selector: String,
    ) : HomeLoadingError()
}
