/*
 * Extends FilterCommonApi with items parsed as FilterListRegionItemApi entries, each of which
 * carries a country.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterListRegionApi extends FilterCommonApi {

    @SerializedName("items")
    public List<FilterListRegionItemApi> items;
}
