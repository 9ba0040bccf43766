/*
 * Gson model of an article header block with name, date, image and link, each null when missing
 * from the JSON.
 */
package ru.telnelio.wine.service.repository.entities.api.articles

import com.google.gson.annotations.SerializedName

data class ResponseArticlesHeaderBlockApi(
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "date") val date: String?,
    @SerializedName(value = "image") val image: String?,
    @SerializedName(value = "link") val link: String?
)
