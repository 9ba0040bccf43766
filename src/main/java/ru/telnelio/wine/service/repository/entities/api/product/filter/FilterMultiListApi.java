/*
 * Extends FilterCommonApi with a flat items list and a single nested sub_items object, which
 * carries its own item list.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterMultiListApi extends FilterCommonApi {

    @SerializedName("items")
    public List<FilterMultiListItemApi> items;

    @SerializedName("sub_items")
    public FilterMultiListSubItemApi subItems;
}
