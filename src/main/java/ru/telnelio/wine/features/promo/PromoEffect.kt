/*
 * One-shot UI events the promo view model sends so the screen can navigate or start a timer.
 */
package ru.telnelio.wine.features.promo

import app.ui.base.UiEvent

sealed class PromoEffect : UiEvent {
    data object ShowAuth : PromoEffect()
    data class ShowTimer(val elapsedTime: Long) : PromoEffect()
    data class ShowItems(val id: Int, val filters: HashMap<String, String>) : PromoEffect()
    data class ShowSearchResult(val query: String) : PromoEffect()
}
