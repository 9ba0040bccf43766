/*
 * Actions the purchases screen sends to its view model: scroll position, resume, and product card
 * taps.
 */
package ru.telnelio.wine.features.you_purchases

import app.catalog3.ProductVerticalItem
import app.ui.base.ResultState

sealed class PurchasesAction : ResultState {

    data class OnScrolled(val position: Int) : PurchasesAction()

    data object OnResumed : PurchasesAction()

    data class OnShowProductClicked(
        val productItem: ProductVerticalItem
    ) : PurchasesAction()
}
