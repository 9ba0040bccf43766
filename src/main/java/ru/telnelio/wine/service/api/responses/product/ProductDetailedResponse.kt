/*
 * Maps the "data" key to one ProductDetailedApi, declared non-null, alongside the fields inherited
 * from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.product

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.product.ProductDetailedApi

data class ProductDetailedResponse(
    @SerializedName("data") val data: ProductDetailedApi
) : BaseResponse()
