/*
 * Gson maps the JSON keys id and name onto these public fields, and an absent id stays 0.
 */
package ru.telnelio.wine.service.repository.entities.api.address;

import com.google.gson.annotations.SerializedName;

public class AddressApi {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
