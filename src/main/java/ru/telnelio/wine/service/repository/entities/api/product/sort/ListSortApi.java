/*
 * Holds one sort option that Gson reads from the JSON keys "code" and "title".
 */
package ru.telnelio.wine.service.repository.entities.api.product.sort;

import com.google.gson.annotations.SerializedName;

public class ListSortApi {

    @SerializedName("code")
    public String code;

    @SerializedName("title")
    public String title;
}
