/*
 * Gson model for one page of bought products. It carries the product items, the paging counters
 * (current page, page limit, total pages and total products) and an optional block of server
 * texts.
 */
package ru.telnelio.wine.service.api.responses.you_purchaises

import com.google.gson.annotations.SerializedName

import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

data class YouPurchasesData(
    @SerializedName("items")
    val products: List<ProductApi> = listOf(),
    @SerializedName("new_messages")
    val newMessages: NewMessages?,
    @SerializedName("total_pages")
    val totalPages: Int = 0,
    @SerializedName("total_products")
    val totalProducts: Int = 0,
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("page_limit")
    val pageLimit: Int = 0,
) {
    /**
     * The server may omit any of these three texts, so each one is nullable. They are the texts
     * shown for an empty purchase list, for a signed-out user, and for the growing-discount
     * snackbar.
     */
    data class NewMessages(
        @SerializedName("empty_bought_description")
        val emptyDescription: String?,
        @SerializedName("no_auth_bought_description")
        val noAuthDescription: String?,
        @SerializedName("snackbar_growing_discount")
        val snackbarGrowingDiscount: String?,
    )
}
