/*
 * Gson-mapped page of a favourites product list: page counts, titles, deeplink, products, sort
 * options, a new-message block and the favorite_items Longs. Every parameter has a default, so
 * Kotlin also emits a no-argument constructor; keys missing from the JSON then keep these
 * defaults.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi

data class ProductFavoritesListApi(
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("page") val pageLimit: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("screen_title") val screenTitle: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("items") val products: List<ProductApi> = listOf(),
    @SerializedName("list_sort") val listSort: List<ListSortApi> = listOf(),
    @SerializedName("new_messages") val newMessages: ProductListNewMessageApi? = null,
    @SerializedName("favorite_items") val favoriteItems: List<Long> = listOf()
)
