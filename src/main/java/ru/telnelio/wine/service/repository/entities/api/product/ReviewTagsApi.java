/*
 * Two string-to-string maps that Gson reads from the events and tastes JSON objects.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ReviewTagsApi {

    @SerializedName("events")
    public Map<String, String> events;

    @SerializedName("tastes")
    public Map<String, String> tastes;
}
