/*
 * Paging totals read by Gson, where a missing key leaves that count at 0.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

public class ProductCountApi {

    @SerializedName("total_products")
    public int totalProducts;

    @SerializedName("total_pages")
    public int totalPages;
}
