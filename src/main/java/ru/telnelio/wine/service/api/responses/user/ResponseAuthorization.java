/*
 * Reply wrapper for authorization: Gson maps the JSON "data" object onto a UserAuthorizationApi.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserAuthorizationApi;

public class ResponseAuthorization extends BaseResponse {

    @SerializedName("data")
    public UserAuthorizationApi data;
}
