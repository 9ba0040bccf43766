/*
 * Sub-item entry with the same name, value and count as FilterMultiListItemApi, plus a binding
 * string read from the binding key.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

public class FilterMultiListSubItemItemApi {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("binding")
    public String binding;

    @SerializedName("count")
    public int count;
}
