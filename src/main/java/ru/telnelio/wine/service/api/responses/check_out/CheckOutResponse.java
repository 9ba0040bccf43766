/*
 * Gson-mapped response that adds a check-out object from the JSON "data" key to BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.check_out;

import com.google.gson.annotations.SerializedName;

import checkoutapi.CheckOutApi;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class CheckOutResponse extends BaseResponse {
    @SerializedName("data")
    public CheckOutApi data;
}
