/*
 * Order detail screen state holding list items, loading and repeat-order flags, plus a derived
 * alpha.
 */
package app.orderdetails

import app.catalog.model.ListItem

data class OrderDetailViewState(
    val items: List<ListItem> = listOf(),
    val isLoading: Boolean = true,
    val isRepeatOrderVisible: Boolean = false,
    val isRepeatOrderEnabled: Boolean = false,
) {
    val repeatOrderAlpha: Int = if (isRepeatOrderVisible) 0x4a else 0
}
