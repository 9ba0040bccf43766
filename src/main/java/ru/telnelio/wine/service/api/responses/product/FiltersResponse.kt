/*
 * Maps the "data" key to a nullable ProductListApi, alongside the fields inherited from
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.product

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.product.ProductListApi

data class FiltersResponse(
    @SerializedName("data") val data: ProductListApi?
) : BaseResponse()
