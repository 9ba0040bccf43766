/*
 * Adds a list of FilterListItemApi items to the fields inherited from FilterCommonApi.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterListApi extends FilterCommonApi {

    @SerializedName("items")
    public List<FilterListItemApi> items;
}
