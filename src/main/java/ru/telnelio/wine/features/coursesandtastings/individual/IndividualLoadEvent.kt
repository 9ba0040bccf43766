package ru.telnelio.wine.features.coursesandtastings.individual

import app.ui.base.ContentState
import app.user.InitialDataEntity
import app.user.UserProfileEntity

/**
 * Data the view model loads for the form: the signed-in user's profile and the policy links.
 */
sealed class IndividualLoadEvent : ContentState {
    data class ProfileLoaded(val profile: UserProfileEntity) : IndividualLoadEvent()
    data class LinksLoaded(val links: InitialDataEntity.Links) : IndividualLoadEvent()
}
