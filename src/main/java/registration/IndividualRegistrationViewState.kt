/*
 * Immutable registration form state whose defaults describe an empty form, with the phone
 * prefilled with "+7" and the policy unchecked.
 */
package registration

import app.ui.dialogs.SelectedDate

data class IndividualRegistrationViewState(
    val storeId: String? = null,
    val storeName: String? = null,
    val date: SelectedDate = SelectedDate(0, 0, 0),
    val name: String? = null,
    val phone: String = "+7",
    val cnt: String? = null,
    val comment: String? = null,
    val userTermsUrl: String = "",
    val privacyPolicyUrl: String = "",
    val isPolicyChecked: Boolean = false
)
