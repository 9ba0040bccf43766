/*
 * Reply wrapper for a product list: Gson maps the JSON "data" array onto a list of ProductApi
 * entries.
 */
package ru.telnelio.wine.service.api.responses.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi;

public class ProductsListResponse extends BaseResponse {

    @SerializedName("data")
    public List<ProductApi> products;
}
