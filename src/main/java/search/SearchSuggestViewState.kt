/*
 * Holds the suggestion rows that the search screen renders.
 */
package search

import app.catalog.model.ListItem

data class SearchSuggestViewState(
    val items: List<ListItem> = emptyList()
)
