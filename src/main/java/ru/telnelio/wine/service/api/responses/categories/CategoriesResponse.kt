/*
 * Maps a reply's "data" key onto a nullable list of CategoryApi lists.
 */
package ru.telnelio.wine.service.api.responses.categories

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.categories.CategoryApi

data class CategoriesResponse(
    @SerializedName("data")
    val data: List<List<CategoryApi>>?
): BaseResponse()
