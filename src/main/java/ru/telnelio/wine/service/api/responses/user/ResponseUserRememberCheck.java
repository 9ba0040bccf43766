/*
 * Reply wrapper for a remember check: Gson maps the JSON "data" object onto a
 * UserRememberCheckApi.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.user.UserRememberCheckApi;

public class ResponseUserRememberCheck extends BaseResponse {

    @SerializedName("data")
    public UserRememberCheckApi data;
}
