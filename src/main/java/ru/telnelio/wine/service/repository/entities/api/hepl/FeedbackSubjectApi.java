/*
 * One feedback subject, whose id is read as a String rather than a number.
 */
package ru.telnelio.wine.service.repository.entities.api.hepl;

import com.google.gson.annotations.SerializedName;

public class FeedbackSubjectApi {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
