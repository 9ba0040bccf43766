/*
 * Declares five parameterless GETs for app-wide data: configuration, device info, the cities list,
 * the system log and a gf session. Each returns its parsed body directly.
 */
package app.backend

import retrofit2.http.GET
import ru.telnelio.wine.service.api.responses.cities.CitiesResponse
import ru.telnelio.wine.service.api.responses.system.config.ConfigResponse
import ru.telnelio.wine.service.api.responses.system.config.GfSessionResponse
import ru.telnelio.wine.service.api.responses.system.device.DeviceResponse
import ru.telnelio.wine.service.api.responses.user.auth.ResponseSystemLog

interface SystemApi {

    @GET("api/v3/system/config/")
    suspend fun getConfig(): ConfigResponse

    @GET("api/v3/system/device/")
    suspend fun getDevice(): DeviceResponse

    @GET("api/v3/cities/")
    suspend fun getCities(): CitiesResponse

    /**
     * Returns the same ResponseSystemLog type that AuthRepository.fetchSystemLog wraps in a
     * Result.
     */
    @GET("api/v3/system/log/")
    suspend fun getSystemLog(): ResponseSystemLog

    @GET("api/v3/system/gf_session/")
    suspend fun getGfSession(): GfSessionResponse
}
