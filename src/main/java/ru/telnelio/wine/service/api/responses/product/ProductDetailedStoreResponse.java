package ru.telnelio.wine.service.api.responses.product;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.product.ProductStoresApi;

/**
 * Only the "data" key is mapped here; an absent key leaves the field null.
 */
public class ProductDetailedStoreResponse extends BaseResponse {

    @SerializedName("data")
    public ProductStoresApi data;
}
