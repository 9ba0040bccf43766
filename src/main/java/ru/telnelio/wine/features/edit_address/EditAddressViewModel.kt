/*
 * Drives the edit-address screen: user events enter through mapEvent, save and suggestion requests
 * run as coroutines on scope, and their outcomes come back as SuggestResult or SaveResult values
 * that are reduced into EditAddressViewState. One-shot actions such as closing, snacks and
 * suggestion lists go out as EditAddressEffect instead of being stored. Saving needs a valid state
 * and sets isLoading, which both outcomes clear.
 */
package ru.telnelio.wine.features.edit_address

import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import address2.AddressInput
import app.address3.AddressDataSource
import app.result.Result
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity

class EditAddressViewModel(
    private val initialAddress: AddressInput?,
    private val addressRepository: AddressDataSource,
) : BaseViewModel<EditAddressViewState>() {

    /**
     * Builds the view model with the address to edit; with null the form starts without input and
     * saveAddress creates a fresh AddressInput from the save event.
     */
    interface Factory {
        fun create(initialAddress: AddressInput?): EditAddressViewModel
    }

    override fun getDefaultState(): EditAddressViewState = EditAddressViewState(EditAddressViewState.ScreenState(initialAddress))

    /**
     * Only SaveResult.OnErrorSaving changes state, by clearing isLoading; suggestion failures
     * report the same type, so they clear the flag too, and any other error leaves state
     * untouched.
     */
    override fun mapError(event: ErrorState): EditAddressViewState {
        return when (event) {
            is SaveResult.OnErrorSaving -> currentState.copy(
                state = currentState.state.copy(
                    isLoading = false,
                ),
            )
            else -> currentState
        }
    }

    override fun mapEvent(event: ViewEvent): EditAddressViewState {
        return when (event) {
            is SuggestResult -> reduceUiEvent(event)
            is EditAddressEvent -> reduceEditEvent(event)
            else -> currentState
        }
    }

    /**
     * Handles request outcomes: a saved address closes the screen with its id and ends loading, a
     * suggestion list goes straight to the screen as an effect without being stored, and a
     * suggestion message is kept in messageSuccess.
     */
    private fun reduceUiEvent(event: SuggestResult): EditAddressViewState {
        when (event) {
            is SuggestResult.OnSavedSuccess -> {
                sendEventThen(EditAddressEffect.Close(event.addressId))
                return currentState.copy(
                    state = currentState.state.copy(
                        isLoading = false,
                    ),
                )
            }
            is SuggestResult.OnSuggestSuccess -> {
                sendEventThen(
                    EditAddressEffect.ShowSuccess(
                        suggests = event.suggests,
                    ),
                )
                return currentState
            }
            is SuggestResult.OnSuggestMessageSuccess ->
                return currentState
                    .copy(
                        messageSuccess = event.message,
                    )
        }
    }

    private fun reduceEditEvent(event: EditAddressEvent): EditAddressViewState {
        return when (event) {
            is EditAddressEvent.OnSaveClicked -> saveAddress(event)
            is EditAddressEvent.OnAddressTextChanged -> {
                // The query runs asynchronously, so state is returned unchanged and results arrive
                // later as SuggestResult.
                loadSuggestions(event.address)
                return currentState
            }
        }
    }

    /**
     * Merges the save event into the current input and stores it, starting a save only when the
     * merged state is valid.
     */
    private fun saveAddress(event: EditAddressEvent.OnSaveClicked): EditAddressViewState {
        // Keeps the original's other fields and overwrites the listed ones.
        val address = if (currentState.state.screenState != null) {
            currentState.state.screenState?.copy(
                name = event.name,
                comment = event.comment,
                floor = event.floor,
                flat = event.flat,
                id = event.id,
                entrance = event.entrance,
                doorPhoneCode = event.doorPhoneCode,
                address = event.address,
                passRequired = event.passRequired,
            )
        } else {
            AddressInput(
                event.address,
                event.name,
                event.flat,
                event.id,
                event.entrance,
                event.floor,
                event.doorPhoneCode,
                event.comment,
                event.passRequired,
            )
        }

        val newState = currentState.state.copy(
            screenState = address,
        )
        // Example: a null or blank name makes addressValid false, so the edited fields are kept,
        // addressError shows and neither a request nor loading starts. launchSave reads only
        // screenState, so handing it newState before isLoading is set is enough.
        return if (newState.addressValid) {
            launchSave(newState)
            currentState.copy(state = newState.copy(isLoading = true))
        } else {
            currentState.copy(state = newState)
        }
    }

    private fun launchSave(state: EditAddressViewState.ScreenState) {
        // Nothing is sent when screenState is null. An address without an id is added, one with
        // an id is updated.
        state.screenState?.let { data ->
            scope.launch {
                // passRequired is sent as a "1"/"0" flag
                if (data.id.isNullOrEmpty()) {
                    // New address: on success the returned id is sent as OnSavedSuccess, which
                    // reduceUiEvent turns into a Close effect.
                    when (
                        val result = addressRepository.addAddress(
                            name = data.name.orEmpty(),
                            streetType = data.floor.orEmpty(),
                            appartment = data.flat.orEmpty(),
                            building = data.comment.orEmpty(),
                            metro = data.entrance.orEmpty(),
                            city = data.doorPhoneCode.orEmpty(),
                            street = if (data.passRequired == true) "1" else "0",
                        )
                    ) {
                        is Result.Success -> {
                            sendEvent(
                                SuggestResult.OnSavedSuccess(
                                    result.value.data.id,
                                ),
                            )
                        }
                        is Result.Failure -> {
                            // onError clears isLoading through mapError; an add failure always
                            // shows the generic error, whatever its message.
                            onError(SaveResult.OnErrorSaving(result.error))
                            sendEventThen(EditAddressEffect.ShowGenericError)
                        }
                    }
                } else {
                    // Existing address: same flow as adding, except the id is sent and a failure
                    // shows a snack only when the error carries a message.
                    when (
                        val result = addressRepository.updateAddress(
                            id = data.id.orEmpty(),
                            name = data.name.orEmpty(),
                            streetType = data.floor.orEmpty(),
                            appartment = data.flat.orEmpty(),
                            building = data.comment.orEmpty(),
                            metro = data.entrance.orEmpty(),
                            city = data.doorPhoneCode.orEmpty(),
                            street = if (data.passRequired == true) "1" else "0",
                        )
                    ) {
                        is Result.Success -> {
                            sendEvent(
                                SuggestResult.OnSavedSuccess(
                                    result.value.data.id,
                                ),
                            )
                        }
                        is Result.Failure -> {
                            onError(SaveResult.OnErrorSaving(result.error))
                            result.error.message?.let { sendEventThen(EditAddressEffect.ShowSnack(it)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The running suggestion query, kept so the next text change can cancel it.
     */
    private var suggestJob: Job? = null

    private fun loadSuggestions(label: String) {
        // Cancelling first leaves a live request only for the latest typed text.
        suggestJob?.cancel()
        suggestJob = scope.launch {
            when (val result = addressRepository.suggestAddress(label)) {
                is Result.Success -> {
                    // Non-null addresses are mapped to AddressEntity and sent; a null list sends
                    // an empty one instead, so each successful query yields exactly one suggestion
                    // list. Example: null data gives one empty OnSuggestSuccess and no message.
                    result.value.data?.addresses?.map { AddressEntity(it) }?.run {
                        sendEvent(SuggestResult.OnSuggestSuccess(this))
                    }
                    if (result.value.data?.addresses == null) {
                        sendEvent(SuggestResult.OnSuggestSuccess(arrayListOf()))
                    }
                    // New messages are sent separately, after the list, and only when present.
                    result.value.data?.newMessages?.run {
                        sendEvent(SuggestResult.OnSuggestMessageSuccess(this))
                    }
                }
                is Result.Failure -> {
                    // Failures reuse OnErrorSaving, so mapError clears isLoading here too; the
                    // snack appears only if the error has a message.
                    onError(SaveResult.OnErrorSaving(result.error))
                    result.error.message?.let { sendEventThen(EditAddressEffect.ShowSnack(it)) }
                }
            }
        }
    }
}
