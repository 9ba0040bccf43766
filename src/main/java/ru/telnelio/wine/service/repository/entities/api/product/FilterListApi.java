/*
 * Filters stay untyped JsonElement values, so parsing fixes no concrete class for each entry.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterListApi {

    @SerializedName("filters")
    public List<JsonElement> filters;
}
