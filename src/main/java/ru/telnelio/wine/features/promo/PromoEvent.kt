/*
 * Internal state-changing events the promo view model sends to itself; its reducer turns each into
 * a copy of the view state.
 */
package ru.telnelio.wine.features.promo

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.promo.PromoDetailApi

sealed class PromoEvent : ContentState {
    data class OnLoaded(val isLoaded: Boolean) : PromoEvent()
    data class OnPromoLoaded(val promoDetail: PromoDetailApi) : PromoEvent()
    data class OnCountProductChanged(val count: Int) : PromoEvent()
    data class OnCountNotificationsChanged(val count: Int) : PromoEvent()
}
