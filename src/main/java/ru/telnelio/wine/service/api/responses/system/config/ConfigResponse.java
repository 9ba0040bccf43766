/*
 * Reply wrapper for configuration: Gson maps the JSON "data" object onto a ConfigApi.
 */
package ru.telnelio.wine.service.api.responses.system.config;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.system.config.ConfigApi;

public class ConfigResponse extends BaseResponse {

    @SerializedName("data")
    public ConfigApi data;
}
