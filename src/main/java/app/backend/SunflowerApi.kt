/*
 * These paths carry no api/v3 prefix, so both calls resolve against whatever base URL this
 * interface's Retrofit instance uses.
 */
package app.backend

import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.telnelio.wine.service.api.responses.chat.ChatDataApi
import ru.telnelio.wine.service.api.responses.chat.ChatImgDataApi

/**
 * The support chat's service: the message history and photo upload.
 */
interface SunflowerApi {

    /**
     * The user id goes out as the userId query parameter, and the body is parsed straight into a
     * list.
     */
    @GET("chat/history/")
    suspend fun getHistory(@Query("userId") userId: String): List<ChatDataApi>

    @Multipart
    @POST("chat/upload/")
    suspend fun uploadImage(@Part file: MultipartBody.Part): ChatImgDataApi
}
