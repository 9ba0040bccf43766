/*
 * Closed set of container-screen events; the sealed ContentState parent lets a when over them be
 * exhaustive. Request events carry a key or id, change events carry new counts or a balance, and
 * loaded events carry fetched data.
 */
package ru.telnelio.wine.features.container

import app.ui.base.ContentState
import app.user.InitialDataEntity
import ru.telnelio.wine.service.repository.entities.api.cart.CartShareProductsApi

sealed class ContainerEvent : ContentState {
    data class RequestSharedCart(val key: String) : ContainerEvent()
    data class CalculateShowingEvent(val eventId: Long) : ContainerEvent()
    data object ShowNextHint : ContainerEvent()
    data class OnCountProductChanged(val count: Int) : ContainerEvent()
    data class OnCountNotificationsChanged(val count: Int) : ContainerEvent()
    /**
     * The balance is nullable, so handlers must accept a missing value.
     */
    data class OnBonusesBalanceChanged(val balance: Int?) : ContainerEvent()
    data class OnInitDataLoaded(val initialData: InitialDataEntity) : ContainerEvent()
    data class OnShareCartLoaded(val entity: CartShareProductsApi, val key: String) :
        ContainerEvent()

    data object OnMergedSharedCart : ContainerEvent()
    data object OnEventDetailsLoaded : ContainerEvent()
}
