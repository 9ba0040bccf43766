package app.eventsignup

import app.ui.base.ContentState
import app.user.InitialDataEntity
import app.user.UserProfileEntity

/**
 * Data that fills the form: the signed-in user and the policy links.
 */
sealed class InputEvent : ContentState {
    data class UserLoaded(val user: UserProfileEntity) : InputEvent()
    data class InitialDataLoaded(val links: InitialDataEntity.Links) : InputEvent()
}
