/*
 * Holds the token returned by the remember-check call.
 */
package ru.telnelio.wine.service.repository.entities.api.user;

import com.google.gson.annotations.SerializedName;

public class UserRememberCheckApi {

    @SerializedName("token")
    public String token;
}
