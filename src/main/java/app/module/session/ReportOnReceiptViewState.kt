/*
 * Immutable screen state; the view model replaces it through copy and the fragment renders every
 * field.
 */
package app.module.session

data class ReportOnReceiptViewState(
    val email: String? = null,
    val isSuccessPage: Boolean = false,
    val userTermsUrl: String = "",
    val privacyPolicyUrl: String = "",
    val isPolicyChecked: Boolean = false,
)
