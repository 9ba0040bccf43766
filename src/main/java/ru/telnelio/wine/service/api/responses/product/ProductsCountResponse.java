/*
 * Reply wrapper for a product count: Gson maps the JSON "data" object onto a ProductCountApi.
 */
package ru.telnelio.wine.service.api.responses.product;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.product.ProductCountApi;

public class ProductsCountResponse extends BaseResponse {
    @SerializedName("data")
    public ProductCountApi data;
}
