/*
 * Holds the immutable state of a step-by-step form for name, email and age, with the current step
 * kept in screen. The derived values are computed once at construction, so every update made
 * through copy() recomputes them from the new fields.
 */
package app.module.main

import app.ui.dialogs.SelectedDate
import app.ui.EmailValidator
import app.ui.text.TextResource

data class ViewState(
    val isBtnContinueEnabled: Boolean = false,
    val screen: InputField = InputField.NameField,
    val isLoading: Boolean = false,
    val phone: String = "",
    val code: String = "",
    val date: SelectedDate = SelectedDate(0, 0, 0),
    val email: String = "",
    val dateError: Boolean = false,
    val isSubscriptions: Boolean = true,
    val name: String = "",
    val nameInputErrorText: TextResource? = null,
) {
    val dateText: String = date.formatLong()
    /**
     * An empty email is rejected before the validator runs.
     */
    val isEmailValid = email.isNotEmpty() && EmailValidator.isValid(email)
    val isEmailScreen = screen == InputField.EmailField
    val isNameScreen = screen == InputField.NameField
    val isAgeScreen = screen == InputField.AgeField

    sealed class InputField(val key: String) {
        object EmailField : InputField("email")
        object NameField : InputField("name")
        object AgeField : InputField("age")
    }
}
