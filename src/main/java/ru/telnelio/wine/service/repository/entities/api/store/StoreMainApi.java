/*
 * Wraps a list of stores together with a message read from the same JSON object.
 */
package ru.telnelio.wine.service.repository.entities.api.store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreMainApi {

    /**
     * Gson fills this list from either the "shops" key or the "points" key, so both payload shapes
     * produce the same object.
     */
    @SerializedName(value = "shops", alternate = "points")
    public List<StoreApi> shops;

    @SerializedName("message")
    public String message;
}
