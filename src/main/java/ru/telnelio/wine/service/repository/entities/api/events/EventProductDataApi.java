/*
 * Gson holder that pairs a name with a list of EventTabApi tabs, and absent tabs leave the list
 * null.
 */
package ru.telnelio.wine.service.repository.entities.api.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventProductDataApi {

    @SerializedName("name")
    public String name;

    @SerializedName("tabs")
    public List<EventTabApi> tabs;

}
