/*
 * Unlike ResponseArticles, "data" here is a single ResponseArticlesListApi object rather than an
 * array, so the two classes are not interchangeable.
 */
package ru.telnelio.wine.service.api.responses.articles

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.articles.ResponseArticlesListApi

@Keep
data class ResponseArticlesList(
    @field:SerializedName("data")
    val data: ResponseArticlesListApi?
) : BaseResponse()
