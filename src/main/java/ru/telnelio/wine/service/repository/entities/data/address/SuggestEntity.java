/*
 * Holds one address suggestion. Its fields are private and have no setters, so only Gson
 * reflection fills them. AddressEntity's suggestion constructor then reads every field through the
 * getters.
 */
package ru.telnelio.wine.service.repository.entities.data.address;

import com.google.gson.annotations.SerializedName;

public class SuggestEntity {

    @SerializedName("address")
    private String address;

    @SerializedName("block")
    private String block;

    @SerializedName("city")
    private String city;

    @SerializedName("house")
    private String house;

    @SerializedName("simple")
    private String simple;

    @SerializedName("street")
    private String street;

    public String getAddress() {
        return address;
    }

    public String getBlock() {
        return block;
    }

    public String getCity() {
        return city;
    }

    public String getHouse() {
        return house;
    }

    public String getSimple() {
        return simple;
    }

    public String getStreet() {
        return street;
    }
}
