/*
 * Turns failures into ErrorMessage values pushed onto the given DataSource and reports them to
 * AppMetrica. Thrown exceptions and returned but unsuccessful responses go through separate
 * methods.
 */
package app.local

import ru.telnelio.wine.R
import app.logging.Logger
import app.ui.base.DataSource
import app.ui.base.ErrorMessage
import app.ui.text.TextResource
import io.appmetrica.analytics.AppMetrica
import java.net.HttpURLConnection
import retrofit2.HttpException
import ru.telnelio.wine.service.api.responses.BaseResponse

/**
 * Class that takes errors and puts them into an appropriate [DataSource]
 */
class ErrorHandler(private val networkErrorBus: DataSource) {

    /**
     * An HttpException passes its HTTP status code on; any other throwable is sent as code -1.
     * Both cases are reported afterwards.
     */
    suspend fun handleThrowable(throwable: Throwable) {
        if (throwable is HttpException) {
            networkErrorBus.loadData(ErrorMessage.NetworkError(throwable.code()))
        } else {
            networkErrorBus.loadData(ErrorMessage.NetworkError(-1))
        }

        AppMetrica.reportError(throwable.toString(), throwable.message)
    }

    /**
     * A non-null innerCode alone picks the message, even when errors exist. Otherwise the first
     * error text is sent, or a resource string when there are no errors.
     */
    suspend fun handleResponse(response: BaseResponse) {
        if (response.isSuccess) return
        when {
            response.innerCode != null -> {
                when (response.innerCode) {
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        networkErrorBus.loadData(ErrorMessage.BadAuthorisation(TextResource.createSimple(response.errors.firstOrNull() ?: "")))
                    }

                    426 -> networkErrorBus.loadData(ErrorMessage.EmptyError)
                    416 -> {
                        networkErrorBus.loadData(ErrorMessage.GenericError)
                    }
                    else -> {
                        // Codes other than 403, 426 and 416 send nothing to the bus and are only
                        // logged.
                        Logger.logInfo("Silent error with code: ${response.innerCode}, message: ${response.errors.firstOrNull()}")
                    }
                }
            }
            response.hasErrors() -> networkErrorBus.loadData(ErrorMessage.ServerError(TextResource.createSimple(response.errors.first())))
            else -> networkErrorBus.loadData(ErrorMessage.ServerError(TextResource.createResource(R.string.error_no_errors_but_error)))
        }

        // This runs whatever branch was taken, so errors are still reported when the innerCode was
        // only logged.
        if (response.hasErrors()) AppMetrica.reportError(response::class.java.name, response.errors.first())
    }
}
