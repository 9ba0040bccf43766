package app.sunflower

import app.result.Result
import okhttp3.MultipartBody
import ru.telnelio.wine.service.api.responses.chat.ChatDataApi
import ru.telnelio.wine.service.api.responses.chat.ChatImgDataApi

/**
 * The support chat's data: the history of one chat user and photo upload.
 */
interface SunflowerRepository {
    suspend fun loadHistory(userId: String): Result<List<ChatDataApi>>
    suspend fun uploadImage(file: MultipartBody.Part): Result<ChatImgDataApi>
}
