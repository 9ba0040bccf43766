/*
 * Keeps the fields of the registration that a social network sign-in opens. onAuthDataReceived
 * fills them from the network, the view's callbacks change them, and both register buttons end in
 * requestCode, which checks the phone and the age before asking the server to send a code. The
 * code the view then reports reaches onCodeEntered, which registers with the stored fields and the
 * loyalty choice the pressed button left. Both requests run in one main-thread scope, which
 * onDetached empties and detachView cancels.
 */
package presenter

import app.auth2.AuthRepository
import app.result.Result
import base.MvpPresenter
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserSocialNetworkAuthorizationApi

/**
 * Registers the customer a social network signed in: the network's name, e-mail and birthday, the
 * phone the customer gives (a code is sent to it, the confirmation takes it), an adult's birthday,
 * with or without the loyalty card, once the personal data policy is accepted.
 */
class SocialNetworkAuthActivityPresenter @Inject constructor(
    private val authRepository: AuthRepository
) : MvpPresenter<SocialNetworkAuthView>() {

    private val scope = MainScope()
    private var name: String? = null
    private var phone: String? = null
    private var email: String? = null
    private var gender: Char = 'M'
    private var day: Int? = null
    private var month: Int? = null
    private var year: Int? = null
    private var loyalty = false

    fun onAuthDataReceived(data: UserSocialNetworkAuthorizationApi) {
        name = listOfNotNull(data.firstName, data.lastName).joinToString(" ").ifEmpty { null }
        email = data.email
        // Keeps the last ten digits: +7 (900) 000-00-00 becomes 9000000000, the form requestCode
        // checks and later prefixes with 7.
        phone = data.phone?.filter { it.isDigit() }?.takeLast(10)
        // the network's birthday comes as dd.MM.yyyy
        data.birthday?.split(".")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }?.let {
            // Taken only when exactly three parts parse as numbers, day first; otherwise any
            // earlier values stay.
            day = it[0]; month = it[1]; year = it[2]
        }
        // Submit stays off until onPolicyChecked reports the policy accepted.
        view?.setSubmitEnabled(false)
    }

    fun onPhoneChanged(phone: String) {
        this.phone = phone.trim()
    }

    fun onEmailChanged(email: String) {
        this.email = email.trim().ifEmpty { null }
    }

    fun onGenderSelected(code: Char) {
        gender = code
    }

    fun onLoyaltyInfoClick() {
        view?.openLoyaltyInfo()
    }

    fun onPolicyClick() {
        view?.openPolicy()
    }

    fun onBirthdayClick() {
        val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        // With no birthday yet, the picker opens at today minus eighteen years; Calendar months
        // start at zero, hence the +1 for the picker's one-based months.
        view?.showDatePicker(day ?: adult.get(Calendar.DAY_OF_MONTH), month ?: adult.get(Calendar.MONTH) + 1, year ?: adult.get(Calendar.YEAR))
    }

    fun onBirthdaySet(day: Int, month: Int, year: Int) {
        if (!isAdult(day, month, year)) {
            view?.showIllegalAge()
            return
        }
        this.day = day
        this.month = month
        this.year = year
        view?.setBirthday(birthday())
    }

    fun onPolicyChecked(checked: Boolean) {
        view?.setSubmitEnabled(checked)
    }

    /** Registration without the loyalty card. */
    fun onRegisterClick(phone: String) {
        // This phone replaces the one onPhoneChanged stored; onLoyaltyClick uses the stored one
        // instead.
        this.phone = phone
        loyalty = false
        requestCode()
    }

    /** Registration with the loyalty card. */
    fun onLoyaltyClick() {
        loyalty = true
        requestCode()
    }

    private fun requestCode() {
        val phone = phone
        // Only the length is checked: 9000000000 passes, +79000000000 does not.
        if (phone == null || phone.length != 10) {
            view?.showIncorrectPhone()
            return
        }
        val day = day
        val month = month
        val year = year
        // Checked again because a network birthday never passed through onBirthdaySet.
        if (day == null || month == null || year == null || !isAdult(day, month, year)) {
            view?.showIllegalAge()
            return
        }
        view?.showProgress(true)
        scope.launch {
            // an empty code asks the server to send one to the phone
            val result = authRepository.signIn("7$phone", "")
            view?.showProgress(false)
            when (result) {
                is Result.Success -> {
                    if (result.value.isSuccess) {
                        view?.hideError()
                        view?.showConfirmation(phone, email)
                    } else {
                        view?.handleResponseError(result.value)
                    }
                }
                is Result.Failure -> view?.showResponseError(result.error)
            }
        }
    }

    /** The code the confirmation was given: the customer is registered with it. */
    fun onCodeEntered(code: String) {
        view?.showProgress(true)
        scope.launch {
            // A missing e-mail or name is sent as an empty string.
            val result = authRepository.signInExtended("7$phone", birthday(), email.orEmpty(), code, loyalty, name.orEmpty())
            view?.showProgress(false)
            when {
                // Registration counts as done only when a token comes back; otherwise the
                // response's errors, or the failure's message as the only error, go to the view.
                result is Result.Success && result.value.data?.token != null ->
                    view?.onSignupSuccess(email, phone, name, loyalty)
                result is Result.Success -> view?.onSignupError(email, name, loyalty, result.value.errors)
                result is Result.Failure -> view?.onSignupError(email, name, loyalty, listOf(result.error.message))
            }
        }
    }

    fun onDismissed() {
        view?.showProgress(false)
    }

    fun onDetached() {
        // Cancels running requests but keeps the scope, so later clicks can still launch;
        // detachView cancels the scope itself.
        scope.coroutineContext.cancelChildren()
    }

    private fun birthday() = "%02d.%02d.%04d".format(day, month, year)

    private fun isAdult(day: Int, month: Int, year: Int): Boolean {
        val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        // Months are one-based here, hence month - 1; a birth moment not later than now minus
        // eighteen years counts as adult.
        val born = Calendar.getInstance().apply { set(year, month - 1, day) }
        return !born.after(adult)
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
