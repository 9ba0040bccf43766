/*
 * Gson holder for an event location with an id, title, address, coordinates and a nested phone
 * object. The coordinates are boxed Double, so a missing key stays null instead of becoming 0.0.
 */
package ru.telnelio.wine.service.repository.entities.api.events;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.repository.entities.api.shared.PhoneApi;

public class EventPointApi {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("address")
    public String address;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("phone")
    public PhoneApi phone;
}
