/*
 * Reads the data array into a non-null list of MainCategoriesApi entries, alongside the
 * BaseResponse fields.
 */
package ru.telnelio.wine.service.api.responses.main

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.main.MainCategoriesApi

data class MainCategoriesResponse(
    @SerializedName("data")
    val data: List<MainCategoriesApi>
) : BaseResponse()
