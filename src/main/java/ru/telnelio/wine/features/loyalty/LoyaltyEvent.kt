package ru.telnelio.wine.features.loyalty

import app.ui.base.ContentState
import app.user.UserProfileEntity
import ru.telnelio.wine.service.api.responses.operations.OperationsData
import ru.telnelio.wine.service.repository.entities.api.user.discount.UserDiscountApi

sealed class LoyaltyEvent : ContentState {
    data class OnLoaded(val isLoaded: Boolean) : LoyaltyEvent()
    data class OnLoyaltyCardLoaded(val data: UserDiscountApi) : LoyaltyEvent()
    data class OnOperationsLoaded(val data: OperationsData) : LoyaltyEvent()
    data class OnCountProductChanged(val count: Int) : LoyaltyEvent()
    data class OnUnreadMessagesCountChanged(val count: Int) : LoyaltyEvent()
    data class OnUserLoaded(val profile: UserProfileEntity) : LoyaltyEvent()
}
