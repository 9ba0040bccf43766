package app.address3

import backend.UserAddressService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import model.AddressInput
import app.result.Result as Outcome
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.address.AddressResponse
import ru.telnelio.wine.service.api.responses.address.AddressesResponse
import ru.telnelio.wine.service.api.responses.address.SuggestResponse
import ru.telnelio.wine.service.repository.entities.data.address.AddressesMessagesEntity
import java.util.concurrent.CancellationException

internal class AddressRepositoryImpl(
    private val userAddressService: UserAddressService,
    private val localRepository: AppPreferences,
    private val requestProcessor: ErrorHandler
): AddressDataSource {


    /**
     * Holds a default entity until the first load that carries messages.
     */
    private val mutableMessages = MutableStateFlow(AddressesMessagesEntity())
    override val messages: StateFlow<AddressesMessagesEntity> = mutableMessages.asStateFlow()

    // Runs a request, passes the response or the error to the request processor and
    // turns an unsuccessful response into a failure carrying its first error message.
    private suspend inline fun <T : BaseResponse?> processRequest(request: () -> T): Outcome<T> {
        // Successful and unsuccessful responses return from inside the try. Only thrown errors,
        // including any from handleResponse, reach handleThrowable and the log.
        val throwable = try {
            val response = request()
            // A null response counts as a success carrying null and never reaches the request
            // processor. removeAddress can therefore return Success(null).
            if (response == null) return Outcome.Success(response)
            requestProcessor.handleResponse(response)
            if (response.isSuccess) return Outcome.Success(response)
            // If the error list is empty, the message falls back to the inner code, for example
            // "server error 500".
            val message = response.errors.firstOrNull() ?: "server error ${response.innerCode}"
            return Outcome.Failure(Exception(message))
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine stops, instead of the cancellation
            // being logged and returned as a Failure.
            if (e is CancellationException) throw e
            e
        }
        requestProcessor.handleThrowable(throwable)
        Logger.d(throwable)
        return Outcome.Failure(throwable)
    }

    override suspend fun loadMessages(): Outcome<AddressesResponse> {
        val result = processRequest {
            userAddressService.getAddresses()
        }
        when (result) {
            is Outcome.Success -> {
                // Messages are replaced only when both data and newMessages are present. Failures
                // and null fields keep the previous value.
                result.value.data?.newMessages?.let { messages ->
                    mutableMessages.value = messages
                }
            }
            is Outcome.Failure -> { }
        }
        return result
    }

    override suspend fun suggestAddress(query: String): Outcome<SuggestResponse> =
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
    ): Outcome<AddressResponse> =
        processRequest {
            userAddressService.addAddress(name, streetType, appartment, building, metro, city, street)
        }

    override suspend fun removeAddress(address: AddressInput): Outcome<SimpleResponse?> =
        processRequest {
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
    ): Outcome<AddressResponse> =
        processRequest {
            userAddressService.updateAddress(
                id, name, streetType, appartment, building, metro, city, street
            )
        }
}
