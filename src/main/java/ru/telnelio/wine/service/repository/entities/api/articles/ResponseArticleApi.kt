/*
 * Gson model of one article: name, date, image and its content blocks from the JSON key "list";
 * every field may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.articles

import com.google.gson.annotations.SerializedName

data class ResponseArticleApi(
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "date") val date: String?,
    @SerializedName(value = "image") val image: String?,
    @SerializedName(value = "list") val blocks: List<ResponseArticleDetailApi>?
)
