/*
 * Internal events that carry cart count changes and loaded push messages into the screen state.
 */
package ru.telnelio.wine.features.catalog.feed_cash_back

import app.ui.base.ContentState

sealed class FeedCashBackEvent : ContentState {
    data class OnCountProductChanged(val count: Int) : FeedCashBackEvent()
    data class OnNewMessagesLoaded(val messages: List<Any?>) : FeedCashBackEvent()
}
