/*
 * Reply whose JSON "data" value Gson reads as a plain string.
 */
package ru.telnelio.wine.service.api.responses.user;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ResponseUserRemember extends BaseResponse {

    @SerializedName("data")
    public String data;
}
