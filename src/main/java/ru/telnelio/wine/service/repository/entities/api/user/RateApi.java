/*
 * Holds whether the user has rated, read from the "is_rated" key.
 */
package ru.telnelio.wine.service.repository.entities.api.user;

import com.google.gson.annotations.SerializedName;

public class RateApi {

    @SerializedName("is_rated")
    public boolean isRated;
}
