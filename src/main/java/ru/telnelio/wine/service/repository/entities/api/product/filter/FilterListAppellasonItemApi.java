/*
 * One filter item holding name, value, country and region strings, plus an integer count that is 0
 * when the key is absent.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

public class FilterListAppellasonItemApi {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("country")
    public String country;

    @SerializedName("region")
    public String region;

    @SerializedName("count")
    public int count;
}
