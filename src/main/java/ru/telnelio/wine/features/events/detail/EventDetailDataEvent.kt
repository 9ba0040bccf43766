/*
 * Data events that carry loaded event details, cart contents and favorite ids, along with loading
 * flags, into the event detail reducer. Each carrying variant also brings the favorite ids that
 * were current when it was created.
 */
package ru.telnelio.wine.features.events.detail

import cart.remote.CartSmall
import app.ui.base.ContentState as DataEvent
import ru.telnelio.wine.service.repository.entities.api.events.EventDetailedApi

sealed class EventDetailDataEvent : DataEvent {
    data class OnListLoaded(
        val event: EventDetailedApi, val error: String? = null,
        val favoritesIds: List<Long>
    ) :
        EventDetailDataEvent()

    data class OnCartProductsLoaded(
        val products: List<CartSmall>,
        val favoritesIds: List<Long>
    ) : EventDetailDataEvent()

    data object OnLoading : EventDetailDataEvent()
    data object OnLoaded : EventDetailDataEvent()

    data class OnFavoriteIdsLoaded(val favoritesIds: List<Long>) : EventDetailDataEvent()
}
