/*
 * Reads the data array into a list of articles, each with its date, image, link and name strings.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse

data class ArticlesResponse(
    @SerializedName("data") val articles: List<Article>
) : BaseResponse() {

    /**
     * Each of the four keys maps to a non-null String of the same name.
     */
    data class Article(
        @SerializedName("date")
        val date: String,
        @SerializedName("image")
        val image: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("name")
        val name: String,
    )
}
