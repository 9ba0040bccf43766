/*
 * Wraps an exception from loading Gravity field products, exposed through `ErrorState`.
 */
package app.favorites

import app.ui.base.ErrorState

sealed class GravityLoadResult : ErrorState {

    data class OnGravityFieldProductsLoadingError(override val error: Exception) : GravityLoadResult()
}
