/*
 * Events the onboarding screen sends to its view model: a page switch and a location permission
 * grant.
 */
package ru.telnelio.wine.features.on_boarding

import app.ui.base.ResultState

sealed class OnBoardingEvent: ResultState {
    data class OnPageChanged(val page: Int): OnBoardingEvent()
    data object OnPermissionGranted: OnBoardingEvent()
}
