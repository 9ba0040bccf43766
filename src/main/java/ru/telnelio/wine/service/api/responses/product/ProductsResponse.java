/*
 * Reply wrapper for products: Gson maps the JSON "data" object onto a single ProductListApi.
 */
package ru.telnelio.wine.service.api.responses.product;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.product.ProductListApi;

public class ProductsResponse extends BaseResponse {

    @SerializedName("data")
    public ProductListApi data;
}
