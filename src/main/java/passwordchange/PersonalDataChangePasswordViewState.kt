/*
 * Form state, where submitting is allowed only once both fields are non-empty.
 */
package passwordchange

data class PersonalDataChangePasswordViewState(
    val password: String = "",
    val repeatPassword: String = "",
    val isLoading: Boolean = true
) {
    val canSubmit = password.isNotEmpty() && repeatPassword.isNotEmpty()
}
