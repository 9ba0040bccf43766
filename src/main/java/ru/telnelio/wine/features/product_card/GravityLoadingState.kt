package ru.telnelio.wine.features.product_card

/**
 * State of one gravity-field recommendation block on the product card.
 */
sealed class GravityLoadingState {
    data object Hidden : GravityLoadingState()
}
