/*
 * Holds the loyalty screen's load flag, list items and title.
 */
package loyalty

import app.catalog.model.ListItem

data class LoyaltyInfoViewState(
    val isLoaded: Boolean = false,
    val blocks: List<ListItem> = emptyList(),
    val screenTitle: String = ""
)
