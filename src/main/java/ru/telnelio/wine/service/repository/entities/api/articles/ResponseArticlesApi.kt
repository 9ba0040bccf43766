/*
 * Gson model of an article category with its id, name, deep link and article entries, each null
 * when missing.
 */
package ru.telnelio.wine.service.repository.entities.api.articles

import com.google.gson.annotations.SerializedName

data class ResponseArticlesApi(
    @SerializedName(value = "category_id") val categoryId: String?,
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "deeplink") val deeplink: String?,
    @SerializedName(value = "items") val items: List<ResponseArticleItemApi>?
)
