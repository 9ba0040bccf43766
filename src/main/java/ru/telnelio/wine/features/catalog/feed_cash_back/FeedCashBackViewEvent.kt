package ru.telnelio.wine.features.catalog.feed_cash_back

import app.ui.base.ResultState

/**
 * What the cash-back screen's search field reports to FeedCashBackViewModel.
 */
sealed class FeedCashBackViewEvent : ResultState {
    data class SearchTextChanged(val text: String) : FeedCashBackViewEvent()
    data class SearchSubmitted(val text: String) : FeedCashBackViewEvent()
}
