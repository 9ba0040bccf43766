/*
 * Gson-mapped response that adds a default-message object, read from the JSON "data" key, to the
 * fields BaseResponse provides.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.repository.entities.api.user.DefaultMessageApi;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ResponseDefaultMessage extends BaseResponse {
    @SerializedName("data")
    public DefaultMessageApi data;
}
