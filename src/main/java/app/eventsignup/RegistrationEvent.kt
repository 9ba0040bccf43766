package app.eventsignup

import app.ui.base.ResultState

/**
 * What the user does in the sign-up form: a field edited, the consent toggled, the form sent.
 */
sealed class RegistrationEvent : ResultState {
    data object Register : RegistrationEvent()
    data class NameChanged(val value: String) : RegistrationEvent()
    data class LastnameChanged(val value: String) : RegistrationEvent()
    data class PhoneChanged(val value: String) : RegistrationEvent()
    data class CountChanged(val value: String) : RegistrationEvent()
    data class EmailChanged(val value: String) : RegistrationEvent()
    data class PromoChanged(val value: String) : RegistrationEvent()
    data class PolicyChecked(val value: Boolean) : RegistrationEvent()
}
