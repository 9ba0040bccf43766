/*
 * Reply wrapper for registration: Gson maps the JSON "data" object onto the same
 * UserAuthorizationApi used for authorization.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.user.authorization.UserAuthorizationApi;

public class ResponseRegistration extends BaseResponse {

    @SerializedName("data")
    public UserAuthorizationApi data;
}
