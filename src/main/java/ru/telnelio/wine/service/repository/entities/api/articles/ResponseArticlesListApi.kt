/*
 * Gson model of one page of articles; page and totalPages are plain Int, so Gson leaves them 0
 * when the keys are missing.
 */
package ru.telnelio.wine.service.repository.entities.api.articles

import com.google.gson.annotations.SerializedName

data class ResponseArticlesListApi(
        @SerializedName(value = "id") val id: String?,
        @SerializedName(value = "name") val name: String?,
        @SerializedName(value = "items") val items: List<ResponseArticleItemApi>?,
        @SerializedName(value = "page") val page: Int,
        @SerializedName(value = "total_pages") val totalPages: Int
)
