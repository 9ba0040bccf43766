package auth.login

/**
 * The phone sign-in form. The phone counts as complete with 11 digits and the consent checked.
 */
data class ViewState(
    val phone: String = "",
    val isPolicyChecked: Boolean = false,
    val isLoading: Boolean = false,
    val userTermsUrl: String = "",
    val privacyPolicyUrl: String = "",
    val processingPolicyUrl: String = "",
) {
    private val digits = phone.count { it.isDigit() }
    val isPhoneComplete = digits == PHONE_DIGITS && isPolicyChecked
    val isPhoneTooShort = digits in 1 until PHONE_DIGITS

    private companion object {
        const val PHONE_DIGITS = 11
    }
}
