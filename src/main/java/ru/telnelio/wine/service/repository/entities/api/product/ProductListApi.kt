/*
 * Gson-mapped page of a product list: paging fields, nullable totals, titles, deeplink, products,
 * sort options, a new-message block and a mindbox_event string. All parameters have defaults, so
 * absent JSON keys leave zeros, nulls or empty lists.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.product.sort.ListSortApi

data class ProductListApi(
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("page") val page: Int = 0,
    @SerializedName("page_limit") val pageLimit: Int = 0,
    @SerializedName("allCount") val allCount: Int? = null,
    @SerializedName("total_products") val totalProducts: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("screen_title") val screenTitle: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("items") val products: List<ProductApi> = listOf(),
    @SerializedName("filters") val filters: List<JsonElement> = listOf(),
    @SerializedName("list_sort") val listSort: List<ListSortApi> = listOf(),
    @SerializedName("new_messages") val newMessages: ProductListNewMessageApi? = null,
    @SerializedName("mindbox_event") val mindboxEvent: String? = null
)
