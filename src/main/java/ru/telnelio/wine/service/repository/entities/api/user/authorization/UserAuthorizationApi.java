/*
 * Holds the token returned by an authorization call.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization;

import com.google.gson.annotations.SerializedName;

public class UserAuthorizationApi {
    @SerializedName("token")
    public String token;
}
