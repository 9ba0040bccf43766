/*
 * Top-level multi-list option with a name, a value and an integer count, and unlike the sub-item
 * entries it has no binding.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

public class FilterMultiListItemApi {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("count")
    public int count;
}
