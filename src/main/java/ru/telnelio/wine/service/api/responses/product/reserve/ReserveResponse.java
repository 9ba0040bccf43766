/*
 * Reply wrapper for a reservation: Gson maps the JSON "data" object onto a ReservePostApi.
 */
package ru.telnelio.wine.service.api.responses.product.reserve;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.product.ReservePostApi;

public class ReserveResponse extends BaseResponse {

    @SerializedName("data")
    public ReservePostApi data;
}
