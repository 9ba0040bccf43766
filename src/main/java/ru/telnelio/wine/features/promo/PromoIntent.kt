package ru.telnelio.wine.features.promo

import app.ui.base.ResultState

/**
 * What the user does on the promo card: back from search, copy the code, type or send a search.
 */
sealed class PromoIntent : ResultState {
    data object Back : PromoIntent()
    data object CopyPromocode : PromoIntent()
    data object ShowHistory : PromoIntent()
    data class DelayedSearchOpen(val query: String) : PromoIntent()
    data class SearchKeywords(val query: String) : PromoIntent()
}
