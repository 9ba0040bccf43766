/*
 * The calls the registration presenter makes on its screen: form feedback, opening the policy and
 * loyalty pages, progress, and the final sign-up result with the entered data.
 */
package presenter

import base.MvpView
import ru.telnelio.wine.service.api.responses.BaseResponse

/**
 * The registration after a social network's sign-in, as its presenter sees it.
 */
interface SocialNetworkAuthView : MvpView {
    fun showConfirmation(phone: String?, email: String?)
    fun showIncorrectPhone()
    fun showIllegalAge()
    fun openLoyaltyInfo()
    fun openPolicy()
    fun setBirthday(birthday: String?)
    /**
     * Receives one-based months, as the presenter passes them.
     */
    fun showDatePicker(day: Int?, month: Int?, year: Int?)
    fun handleResponseError(response: BaseResponse)
    fun hideError()
    fun showResponseError(throwable: Throwable?)
    fun showProgress(inProgress: Boolean)
    fun onSignupError(email: String?, name: String?, loyalty: Boolean, errors: List<String?>?)
    fun onSignupSuccess(email: String?, phone: String?, name: String?, loyalty: Boolean)
    fun setSubmitEnabled(enabled: Boolean)
}
