package app.feedback2

/**
 * Defaults describe an empty form whose canSubmit is false, since both flags start false.
 */
data class SupportRequestViewState(
    val items: List<BaseSupportRequestItem> = emptyList(),
    val isButtonEnabled: Boolean = false,
    val isLoaderVisible: Boolean = false,
    val subjects: List<SupportSubjectOption> = emptyList(),
    // Tracks if the checkbox is checked
    val isPolicyChecked: Boolean = false
) {
    // Sending is allowed only when the button is enabled AND the policy is checked
    val canSubmit: Boolean
        get() = isButtonEnabled && isPolicyChecked
}
