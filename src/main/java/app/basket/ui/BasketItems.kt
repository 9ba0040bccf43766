/*
 * Helpers over basket item lists: a reordering that puts available items first, and two checks
 * that look only at available items.
 */
package app.basket.ui

import app.checkout.model.BasketItem

fun sortSelectedFirst(list: List<BasketItem>) = partitionSelected(list)

fun hasSelectedPromotion(basketItems: List<BasketItem>) =
    basketItems.any { it.available && (it.fixPrice || it.isMaxDiscount) }

fun hasSelectedZeroCount(basketItems: List<BasketItem>) =
    basketItems.any { it.available && it.pointsByItem == 0 }

/**
 * partition keeps the input order within each group; for example, [a unavailable, b available, c
 * unavailable] becomes [b, a, c] in a new list.
 */
private fun partitionSelected(list: List<BasketItem>) = ArrayList<BasketItem>().apply {
    val (selected, notSelected) = list.partition { it.available }
    addAll(selected)
    addAll(notSelected)
}
