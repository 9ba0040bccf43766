/*
 * Reply wrapper for phone authorization: Gson maps the JSON "data" object onto a
 * UserPhoneAuthorizationApi.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserPhoneAuthorizationApi;

public class ResponsePhoneAuthorization extends BaseResponse {

    @SerializedName("data")
    public UserPhoneAuthorizationApi data;
}
