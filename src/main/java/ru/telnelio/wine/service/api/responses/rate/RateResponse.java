/*
 * Reply wrapper for a rate: Gson maps the JSON "data" object onto the rate package's RateApi.
 */
package ru.telnelio.wine.service.api.responses.rate;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.rate.RateApi;

public class RateResponse extends BaseResponse {

    @SerializedName("data")
    public RateApi data;
}
