/*
 * Defines the actions a user can take on the individual sign-up form. IndividualViewModel turns
 * each one into an updated form state, and only OnSignUpClicked starts validation and sending.
 */
package ru.telnelio.wine.features.coursesandtastings.individual

import app.ui.base.ResultState

sealed class IndividualUiEvent : ResultState {
    data object OnSignUpClicked : IndividualUiEvent()
    data class OnDateClicked(val day: Int, val month: Int, val year: Int) : IndividualUiEvent()
    data class OnStoreChanged(val storeId: String?, val storeName: String?) : IndividualUiEvent()
    data class OnPolicyChanged(val isChecked: Boolean) : IndividualUiEvent()
    data class OnNameChanged(val name: String) : IndividualUiEvent()
    data class OnCommentChanged(val comment: String) : IndividualUiEvent()
    data class OnPhoneChanged(val phone: String) : IndividualUiEvent()
    /**
     * The count is kept as raw text and is parsed only on submit, where non-numeric or
     * non-positive values block sending.
     */
    data class OnCntChanged(val cnt: String) : IndividualUiEvent()
}
