/*
 * Parses one article: the JSON "data" object becomes ResponseArticleApi, which callers must
 * null-check because Gson skips absent keys.
 */
package ru.telnelio.wine.service.api.responses.articles

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticleApi

@Keep
data class ResponseArticle(
    @field:SerializedName("data")
    val data: ResponseArticleApi?
) : BaseResponse()
