/*
 * Nested block under a multi-list filter, holding a slug, an inner title and a list of
 * FilterMultiListSubItemItemApi entries.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterMultiListSubItemApi {

    @SerializedName("slug")
    public String slug;

    @SerializedName("inner_title")
    public String innerTitle;

    @SerializedName("items")
    public List<FilterMultiListSubItemItemApi> items;
}
