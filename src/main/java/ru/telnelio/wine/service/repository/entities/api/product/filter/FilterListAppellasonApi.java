/*
 * Extends FilterCommonApi with items parsed as FilterListAppellasonItemApi entries instead of
 * plain list items.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterListAppellasonApi extends FilterCommonApi {

    @SerializedName("items")
    public List<FilterListAppellasonItemApi> items;
}
