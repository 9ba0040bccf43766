package ru.telnelio.wine.features.coursesandtastings.tastingdetail

import cart.remote.CartSmall
import app.ui.base.ContentState as DataEvent
import ru.telnelio.wine.service.repository.entities.api.events.EventDetailedApi

/**
 * Data results posted through sendEvent; reduceAction turns each one into a copy of the
 * current view state.
 */
sealed class TastingDetailAction : DataEvent {
    data object OnLoading : TastingDetailAction()
    data object OnLoaded : TastingDetailAction()
    data class OnListLoaded(val event: EventDetailedApi, val error: String? = null, val favoritesIds: List<Long> = emptyList()) : TastingDetailAction()
    data class OnCartProductsLoaded(val products: List<CartSmall>, val favoritesIds: List<Long>) : TastingDetailAction()
    data class OnFavoriteIdsLoaded(val favoritesIds: List<Long>) : TastingDetailAction()
}
