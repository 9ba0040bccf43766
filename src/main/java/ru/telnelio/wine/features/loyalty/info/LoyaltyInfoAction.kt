/*
 * Events that the info view model reduces into state: a loading flag change, and a fetched program
 * payload.
 */
package ru.telnelio.wine.features.loyalty.info

import app.ui.base.ContentState
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoData

sealed class LoyaltyInfoAction : ContentState {

    data class OnDataLoaded(val data: LoyaltyProgramInfoData) : LoyaltyInfoAction()

    data class OnLoaded(val isLoaded: Boolean) : LoyaltyInfoAction()
}
