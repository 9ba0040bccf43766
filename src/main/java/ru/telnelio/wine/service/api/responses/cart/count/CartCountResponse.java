/*
 * Envelope whose "data" is a single number; the boxed Integer lets a missing value stay null.
 */
package ru.telnelio.wine.service.api.responses.cart.count;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class CartCountResponse extends BaseResponse {
    @SerializedName("data")
    public Integer data;
}
