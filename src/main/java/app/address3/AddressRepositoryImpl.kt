/*
 * Wraps calls to the user address API in a shared request helper that sends each response or
 * thrown error to the error handler and returns it as a Result. Only loading addresses changes
 * state: the new messages in a successful response are pushed into a state flow that observers
 * read through messages. The suggest, add, remove and update calls return their result without
 * touching that state.
 */
package app.address3

import app.backend.UserAddressApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import address2.AddressInput
import app.result.Result
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.address.AddressResponse
import ru.telnelio.wine.service.api.responses.address.AddressesResponse
import ru.telnelio.wine.service.api.responses.address.SuggestResponse
import ru.telnelio.wine.service.repository.entities.data.address.AddressesMessagesEntity
import java.util.concurrent.CancellationException

internal class AddressRepositoryImpl(
    private val userAddressService: UserAddressApi,
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler
): AddressDataSource {


    /**
     * Starts from a default entity and is replaced only when a loaded response carries new
     * messages.
     */
    private val mutableMessages = MutableStateFlow(AddressesMessagesEntity())
    override val messages: StateFlow<AddressesMessagesEntity> = mutableMessages.asStateFlow()

    // Runs a request, passes the response or the error to the request processor and
    // turns an unsuccessful response into a failure carrying its first error message.
    private suspend inline fun <T : BaseResponse?> processRequest(request: () -> T): Result<T> {
        // The success and failure returns happen inside the try block, so only a thrown error
        // reaches the handling below it.
        val throwable = try {
            val response = request()
            // A null response counts as success with a null value and skips the processor, which
            // suits removeAddress, whose result type allows null.
            if (response == null) return Result.Success(response)
            requestProcessor.handleResponse(response)
            if (response.isSuccess) return Result.Success(response)
            // For example, a failed response with no errors and innerCode 500 yields the message
            // "server error 500".
            val message = response.errors.firstOrNull() ?: "server error ${response.innerCode}"
            return Result.Failure(Exception(message))
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of returning a Failure.
            if (e is CancellationException) throw e
            e
        }
        // A thrown error is reported and logged, then returned unchanged inside the Failure.
        requestProcessor.handleThrowable(throwable)
        Logger.logDebugThrowable(throwable)
        return Result.Failure(throwable)
    }

    override suspend fun loadMessages(): Result<AddressesResponse> {
        val result = processRequest {
            userAddressService.getAddresses()
        }
        when (result) {
            is Result.Success -> {
                // If data or newMessages is null, the previous messages are kept, and a Failure
                // leaves them as they were too.
                result.value.data?.newMessages?.let { messages ->
                    mutableMessages.value = messages
                }
            }
            is Result.Failure -> { }
        }
        return result
    }

    override suspend fun suggestAddress(query: String): Result<SuggestResponse> =
        processRequest {
            userAddressService.suggest(query)
        }

    override suspend fun addAddress(
        name: String,
        streetType: String,
        appartment: String,
        building: String,
        metro: String,
        city: String,
        street: String
    ): Result<AddressResponse> =
        processRequest {
            userAddressService.addAddress(name, streetType, appartment, building, metro, city, street)
        }

    override suspend fun removeAddress(address: AddressInput): Result<SimpleResponse?> =
        processRequest {
            // Only the id of the input is sent to the API.
            userAddressService.removeAddress(address.id)
        }

    override suspend fun updateAddress(
        id: String,
        name: String,
        streetType: String,
        appartment: String,
        building: String,
        metro: String,
        city: String,
        street: String
    ): Result<AddressResponse> =
        processRequest {
            userAddressService.updateAddress(
                id, name, streetType, appartment, building, metro, city, street
            )
        }
}
