/*
 * Screen state: the rows to show and whether the loading panel is visible.
 */
package app.subscription

import app.catalog.model.ListItem

data class SubscriptionsViewState(
    val items: List<ListItem>,
    val isLoading: Boolean
)
