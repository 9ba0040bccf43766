package ru.telnelio.wine.features.loyalty

import app.ui.base.ResultState

sealed class LoyaltyUiEvent : ResultState {
    data object OnShowAlertClicked : LoyaltyUiEvent()
    data object OnShowRulesClicked : LoyaltyUiEvent()
}
