/*
 * Envelope carrying the cart as the "data" object, next to the inherited status, code and errors.
 */
package ru.telnelio.wine.service.api.responses.cart;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.cart.CartApi;

public class CartResponse extends BaseResponse {

    @SerializedName("data")
    public CartApi data;
}
