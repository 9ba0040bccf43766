/*
 * Reply wrapper for a store: Gson maps the JSON "data" object onto a StoreMainApi.
 */
package ru.telnelio.wine.service.api.responses.store;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.store.StoreMainApi;

public class StoreResponse extends BaseResponse {

    @SerializedName("data")
    public StoreMainApi data;
}
