/*
 * Like FilterListAppellasonItemApi without region: name, value and country strings, plus an
 * integer count that is 0 if absent.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

public class FilterListRegionItemApi {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("country")
    public String country;

    @SerializedName("count")
    public int count;
}
