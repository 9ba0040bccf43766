/*
 * Envelope whose "data" object is mapped to EventData from this same package.
 */
package ru.telnelio.wine.service.api.responses.events;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class EventsResponse extends BaseResponse {

    @SerializedName("data")
    public EventData data;

}
