/*
 * Ping reply whose JSON "data" value Gson reads as a plain string.
 */
package ru.telnelio.wine.service.api.responses.system.ping;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class PingResponse extends BaseResponse {
    @SerializedName("data")
    public String data;
}
