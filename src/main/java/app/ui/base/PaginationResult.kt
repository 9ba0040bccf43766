/*
 * Carries one page of list items and the total page count.
 */
package app.ui.base

import app.catalog.model.ListItem

data class PaginationResult(
    val items: List<ListItem>,
    val totalPageCount: Int
)
