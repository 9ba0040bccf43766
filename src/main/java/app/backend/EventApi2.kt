/*
 * Declares event endpoints as Retrofit suspend calls. These cover listing events and event points
 * by type, event detail, registration for one event, tastings filtered by query map, and
 * individual event requests.
 */
package app.backend

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.telnelio.wine.service.api.responses.SimpleMessageResponse
import ru.telnelio.wine.service.api.responses.events.EventDetailedResponse
import ru.telnelio.wine.service.api.responses.events.EventRegistrationResponse
import ru.telnelio.wine.service.api.responses.events.EventsResponse
import ru.telnelio.wine.service.api.responses.store.StoreResponse

interface EventApi2 {

    @GET("api/v3/events/{Id}/")
    suspend fun getEvent(
        @Path("Id") id: Long
    ): EventDetailedResponse

    /**
     * The POST to the event's own path registers for it, while the GET on the same path in
     * getEvent reads it; the form fields come entirely from options.
     */
    @FormUrlEncoded
    @POST("api/v3/events/{Id}/")
    suspend fun registerForEvent(
        @Path("Id") itemId: Long,
        @FieldMap options: Map<String, String>?
    ): EventRegistrationResponse

    @GET("api/v3/events/")
    suspend fun getEvents(
        @Query("type") type: Int
    ): EventsResponse

    @GET("api/v3/events_points/")
    suspend fun getEventPoints(
        @Query("type") type: Int
    ): StoreResponse

    /**
     * Every map entry becomes a query parameter. Retrofit rejects an entry whose key or value is
     * null, even though the types allow null.
     */
    @GET("api/v3/degustations/")
    suspend fun getDegustations(
        @QueryMap body: Map<String?, String?>
    ): EventsResponse

    /**
     * Fields whose argument is null are omitted from the form body, so only the supplied details
     * are sent.
     */
    @FormUrlEncoded
    @POST("api/v3/events/individual/register/")
    suspend fun registerIndividualEvent(
        @Field("point_id") pointId: Int?,
        @Field("name") name: String?,
        @Field("phone_number") phoneNumber: String?,
        @Field("quantity_guests") quantityGuests: Int?,
        @Field("desire") desire: String?,
        @Field("date") date: String?
    ): SimpleMessageResponse
}
