package app.favorites

import app.ui.base.ErrorState

/**
 * Errors of the favourites screen that mapError tells apart from the rest.
 */
sealed class FavoritesErrorEvent : ErrorState {
    data class OnGravityFieldProductsLoadingError(override val error: Throwable) : FavoritesErrorEvent()
}
