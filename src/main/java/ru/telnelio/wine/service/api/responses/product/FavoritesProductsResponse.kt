/*
 * Maps the "data" key to a ProductFavoritesListApi, declared non-null with no default, alongside
 * the fields inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.product

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.product.ProductFavoritesListApi

data class FavoritesProductsResponse(
    @SerializedName("data") val data: ProductFavoritesListApi
) : BaseResponse()
