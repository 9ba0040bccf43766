/*
 * One named tab of products read by Gson. Its items parse as MainProductApi entries, and deepLink
 * reads the lowercase deeplink key.
 */
package ru.telnelio.wine.service.repository.entities.api.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.repository.entities.api.main.MainProductApi;

public class EventTabApi {

    @SerializedName("name")
    public String name;

    @SerializedName("items")
    public List<MainProductApi> items;

    @SerializedName("deeplink")
    public String deepLink;
}
