/*
 * Envelope whose "data" object is mapped to a CartShareProductsApi, with status, code and errors
 * inherited from the base.
 */
package ru.telnelio.wine.service.api.responses.cart;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.cart.CartShareProductsApi;

public class CartShareProductsResponse extends BaseResponse {

    @SerializedName("data")
    public CartShareProductsApi data;
}
