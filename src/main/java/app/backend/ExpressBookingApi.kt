/*
 * Declares the express booking toggle endpoints as Retrofit suspend calls; each returns the toggle
 * response, including the call that sets the point code.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.filter.ExpressBookingToggleResponse

interface ExpressBookingApi {

    @GET("api/v3/expressbooking/toggle/")
    suspend fun getToggleState(): ExpressBookingToggleResponse

    /**
     * A null first is left out of the query, which makes the request the same as getToggleState.
     */
    @GET("api/v3/expressbooking/toggle/")
    suspend fun getToggleStateByFirst(
        @Query("first") first: String?
    ): ExpressBookingToggleResponse

    /**
     * A null pointId drops the only field, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("api/v3/expressbooking/set_vinoteka_code/")
    suspend fun setVinotekaCode(
        @Field("point_id") pointId: String?
    ): ExpressBookingToggleResponse

    @GET("api/v3/expressbooking/disable_toggle/")
    suspend fun disableToggle(): ExpressBookingToggleResponse
}
