package ru.telnelio.wine.features.loyalty

import app.ui.base.UiEvent

sealed class LoyaltyEffect : UiEvent {
    data class ShowAlertDialog(val qrLoyaltyCardNumber: String) : LoyaltyEffect()
    object ShowRulesScreen : LoyaltyEffect()
}
