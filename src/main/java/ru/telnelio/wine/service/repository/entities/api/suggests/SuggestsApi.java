/*
 * Groups a search-suggestion response into three lists (products, sts and categories) together
 * with the query and a correction string.
 */
package ru.telnelio.wine.service.repository.entities.api.suggests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestsApi {

    /**
     * Both strings start as "" and keep that value when the JSON has no such key. The lists, by
     * contrast, stay null when their keys are absent.
     */
    @SerializedName("query")
    public String query = "";

    @SerializedName("correction")
    public String correction = "";

    @SerializedName("products")
    public List<SuggestsProductApi> products;

    @SerializedName("sts")
    public List<SuggestsStApi> sts;

    @SerializedName("categories")
    public List<SuggestsCategoryApi> categories;
}
