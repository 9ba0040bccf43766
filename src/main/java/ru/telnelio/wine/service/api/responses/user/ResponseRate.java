/*
 * Reply wrapper for a user rate, mapping "data" onto the user package's RateApi.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.user.RateApi;

public class ResponseRate extends BaseResponse {

    @SerializedName("data")
    public RateApi data;
}
