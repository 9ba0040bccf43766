package ru.telnelio.wine.features.product_card

import welnevel.GFHorizontalListItem

/**
 * State of one gravity-field recommendation block on the product card.
 */
sealed class GravityLoadingState {
    data object Hidden : GravityLoadingState()
    data class Loaded(val item: GFHorizontalListItem) : GravityLoadingState()
}
