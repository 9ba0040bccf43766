/*
 * Gson-mapped response holding the JSON "suggestions" array as untyped objects, outside
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.dadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DaDataResponse {
    @SerializedName("suggestions")
    public List<Object> suggestions;
}
