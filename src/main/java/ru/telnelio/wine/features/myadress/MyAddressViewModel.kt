/*
 * Loads saved addresses from AddressDataSource and turns repository results and screen actions
 * into AddressViewState. Results are posted as MyAddressDataEvent through sendEvent and reduced in
 * mapEvent. User actions arrive as MyAddressAction, and their reducers may start coroutines in
 * scope. A delete sets loading, calls removeAddress, and reloads on success; a failure goes
 * through onError to mapError, which clears loading. The messages flow supplies the empty-list
 * text.
 */
package ru.telnelio.wine.features.myadress

import app.address.AddressViewState
import app.address2.toAddressSaveItems
import app.address3.AddressDataSource
import app.logging.Logger
import app.result.Result
import address2.AddressInput
import app.ui.base.BaseViewModel
import app.ui.base.ErrorState
import app.ui.base.ViewEvent
import app.ui.text.TextResource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MyAddressViewModel constructor(

    private val addressRepository: AddressDataSource,

    ) : BaseViewModel<AddressViewState>() {

    /**
     * Loads the list as soon as the model is created. It also collects the messages flow for as
     * long as scope lives; messages whose myAddressTegAddAddress is null are skipped.
     */
    init {
        loadAddresses()
        addressRepository.messages.onEach { entity ->
            entity.myAddressTegAddAddress?.let { MyAddressDataEvent.OnAddressMessagesLoaded(it) }
                ?.let { sendEvent(it) }
        }.launchIn(scope)
    }

    private fun deleteAddress(addressInput: AddressInput) {
        scope.launch {
            when (val result = addressRepository.removeAddress(address = addressInput)) {
                is Result.Success -> sendEvent(MyAddressDataEvent.OnSaveSuccess)
                is Result.Failure -> onError(MyAddressSaveEvent.OnErrorSaving(result.error))
            }
        }
    }

    /**
     * Only a Success that has non-null data and addresses produces an event. A failure, or null
     * data, sends nothing and leaves the current state untouched, including isLoading.
     */
    private fun loadAddresses() {
        scope.launch {
            val result = addressRepository.loadMessages()
            if (result is Result.Success) {
                result.value.data?.addresses?.let { addresses ->
                    sendEvent(MyAddressDataEvent.OnLoadSuccess(addresses))
                }
            }
        }
    }

    override fun getDefaultState(): AddressViewState {
        return AddressViewState()
    }

    /**
     * Every error keeps the shown addresses and only turns loading off.
     */
    override fun mapError(event: ErrorState): AddressViewState {
        return currentState.copy(isLoading = false)
    }

    /**
     * Events that are neither data events nor actions leave the state unchanged.
     */
    override fun mapEvent(event: ViewEvent): AddressViewState {
        return when (event) {
            is MyAddressDataEvent -> reduceDataEvent(event)
            is MyAddressAction -> reduceAction(event)
            else -> currentState
        }
    }

    /**
     * On OnSaveSuccess, loading is cleared at once while the reload runs in the background; the
     * list itself only changes when the following OnLoadSuccess is reduced.
     */
    private fun reduceDataEvent(event: MyAddressDataEvent): AddressViewState {
        return when (event) {
            is MyAddressDataEvent.OnAddressMessagesLoaded -> currentState.copy(
                emptyText = TextResource.createSimple(event.emptyText)
            )

            is MyAddressDataEvent.OnLoadSuccess -> {
                Logger.logDebug("MyAddressDataEvent.OnLoadSuccess: $event")
                val acc = currentState
                val newAcc = currentState.copy(
                    addresses = event.addresses.toAddressSaveItems(),
                    isLoading = false,
                )
                Logger.logDebug("MyAddressDataEvent.OnLoadSuccess: $acc -> $newAcc")
                newAcc
            }
            is MyAddressDataEvent.OnSaveSuccess -> {
                scope.launch { loadAddresses() }
                currentState.copy(isLoading = false)
            }
        }
    }

    /**
     * A delete sets isLoading to true until OnSaveSuccess or the error mapping clears it. Select
     * and refresh return the state unchanged and only emit an effect or start a reload.
     */
    private fun reduceAction(action: MyAddressAction): AddressViewState {
        return when (action) {
            is MyAddressAction.DeleteAddressAction -> {
                deleteAddress(action.addressInput)
                currentState.copy(isLoading = true)
            }
            is MyAddressAction.SelectAddressAction -> {
                sendEventThen(MyAddressEffect.EditAddress(action.addressInput))
                currentState
            }
            is MyAddressAction.RefreshAction -> {
                loadAddresses()
                currentState
            }
        }
    }

    /**
     * MyAddressActivity gets its instance from the application component through this factory.
     */
    interface MyAddressViewModelFactory {
        fun createViewModel(): MyAddressViewModel
    }
}
