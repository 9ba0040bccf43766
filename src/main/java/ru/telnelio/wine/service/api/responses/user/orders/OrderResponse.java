/*
 * Gson-mapped response that adds a single order, read from the JSON "data" key, to the fields
 * BaseResponse provides.
 */
package ru.telnelio.wine.service.api.responses.user.orders;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

import ru.telnelio.wine.service.repository.entities.api.orders.OrderApi;

public class OrderResponse extends BaseResponse {
    @SerializedName("data")
    public OrderApi data;
}
