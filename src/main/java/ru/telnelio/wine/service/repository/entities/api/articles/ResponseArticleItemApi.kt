/*
 * Gson model of one article entry in a listing: name, link, image and date, each nullable.
 */
package ru.telnelio.wine.service.repository.entities.api.articles

import com.google.gson.annotations.SerializedName

data class ResponseArticleItemApi(
        @SerializedName(value = "name") val name: String?,
        @SerializedName(value = "link") val link: String?,
        @SerializedName(value = "image") val image: String?,
        @SerializedName(value = "date") val date: String?
)
