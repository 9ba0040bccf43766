/*
 * Declares the user-address endpoints (list, suggest, add, update and delete), all relative paths
 * under api/v3/user/addresses/. Add and update send the same seven form fields, and update targets
 * one entry through the {Id} path segment.
 */
package app.backend

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.SimpleResponse
import ru.telnelio.wine.service.api.responses.address.AddressResponse
import ru.telnelio.wine.service.api.responses.address.AddressesResponse
import ru.telnelio.wine.service.api.responses.address.SuggestResponse

interface UserAddressApi {

    @GET("api/v3/user/addresses/")
    suspend fun getAddresses(): AddressesResponse

    @GET("api/v3/user/addresses/suggest/")
    suspend fun suggest(@Query("query") query: String): SuggestResponse

    /**
     * Every field is a required String, so each one is sent even when empty; pass_required also
     * travels as text.
     */
    @FormUrlEncoded
    @POST("api/v3/user/addresses/")
    suspend fun addAddress(
        @Field("name") name: String,
        @Field("floor") floor: String,
        @Field("flat") flat: String,
        @Field("comment") comment: String,
        @Field("entrance") entrance: String,
        @Field("doorphone_code") doorPhoneCode: String,
        @Field("pass_required") passRequired: String
    ): AddressResponse

    @FormUrlEncoded
    @POST("api/v3/user/addresses/{Id}/")
    suspend fun updateAddress(
        @Path("Id") id: String,
        @Field("name") name: String,
        @Field("floor") floor: String,
        @Field("flat") flat: String,
        @Field("comment") comment: String,
        @Field("entrance") entrance: String,
        @Field("doorphone_code") doorPhoneCode: String,
        @Field("pass_required") passRequired: String
    ): AddressResponse

    /**
     * Retrofit rejects a null id with IllegalArgumentException before any request goes out.
     */
    @DELETE("api/v3/user/addresses/{Id}/")
    suspend fun removeAddress(@Path("Id") id: String?): SimpleResponse
}
