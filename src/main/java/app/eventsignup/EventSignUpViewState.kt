/*
 * Holds the sign-up form as immutable values, works out whether it can be submitted, and flattens
 * it into the string map sent with a registration.
 */
package app.eventsignup

import app.ui.EmailValidator

data class EventSignUpViewState(
    val name: String? = null,
    val lastname: String? = null,
    val email: String? = null,
    val phone: String? = "+7",
    val count: String? = null,
    val promo: String? = null,
    val cellar: String? = null,
    val userTermsUrl: String = "",
    val privacyPolicyUrl: String = "",
    val isPolicyChecked: Boolean = false
) {
    /**
     * Computed once per instance, so every copy checks it again. The phone must be longer than 11
     * characters: the default "+7" (2) fails, and "+7" plus ten digits (12) passes.
     */
    val isValid: Boolean = !name.isNullOrEmpty() &&
            !lastname.isNullOrEmpty() &&
            !phone.isNullOrEmpty() &&
            phone.length > 11 &&
            !email.isNullOrEmpty() &&
            !count.isNullOrEmpty() &&
            EmailValidator.isValid(email) &&
            isPolicyChecked

    fun toAnalyticsMap(): HashMap<String, String> = HashMap<String, String>().apply {
        put("reg_event_name", name ?: "")
        put("reg_event_surname", lastname ?: "")
        put("reg_event_phone", phone ?: "")
        put("reg_event_email", email ?: "")
        put("reg_event_count", count ?: "")
        // Only promo is left out when null; every other field is sent, as an empty string if
        // unset.
        promo?.let { this["reg_event_promo"] = it }
        put("reg_event_cellar", cellar ?: "")
    }
}
