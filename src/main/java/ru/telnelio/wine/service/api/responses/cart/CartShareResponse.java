/*
 * Envelope whose "data" object is mapped to a CartShareApi, with status, code and errors from the
 * base class.
 */
package ru.telnelio.wine.service.api.responses.cart;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.cart.CartShareApi;

public class CartShareResponse extends BaseResponse {

    @SerializedName("data")
    public CartShareApi data;
}
