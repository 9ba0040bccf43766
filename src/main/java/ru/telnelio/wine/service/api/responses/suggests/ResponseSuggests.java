/*
 * Reply wrapper for suggestions: Gson maps the JSON "data" object onto a SuggestsApi.
 */
package ru.telnelio.wine.service.api.responses.suggests;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.suggests.SuggestsApi;

public class ResponseSuggests extends BaseResponse {

    @SerializedName("data")
    public SuggestsApi data;
}
