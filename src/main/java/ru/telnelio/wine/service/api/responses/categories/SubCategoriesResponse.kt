/*
 * Maps a reply's "data" key onto a flat, nullable list of CategoryApi, unlike the nested lists in
 * CategoriesResponse.
 */
package ru.telnelio.wine.service.api.responses.categories

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.categories.CategoryApi

data class SubCategoriesResponse(
    @SerializedName("data")
    val data: List<CategoryApi>?
): BaseResponse()
