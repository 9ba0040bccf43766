/*
 * Reads the JSON "data" array as a list of ResponseArticlesApi; the list is null if the key is
 * absent.
 */
package ru.telnelio.wine.service.api.responses.articles

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticlesApi

@Keep
data class ResponseArticles(
    @field:SerializedName("data")
    val data: List<ResponseArticlesApi>?
) : BaseResponse()
