/*
 * Carries the fields of a phone or email authorization exchange in both directions. They cover the
 * required message and code list, the phone and codes, the login credentials, and the resulting
 * token.
 */
package ru.telnelio.wine.service.repository.entities.api.user.authorization;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPhoneAuthorizationApi {
    @SerializedName("needMessage")
    public String needMessage;

    @SerializedName("needCodes")
    public List<String> needCodes;

    @SerializedName("phone")
    public String phone;

    @SerializedName("code")
    public String code;

    @SerializedName("testCode")
    public String testCode;

    /**
     * The Java field is named email but is bound to the JSON key "login".
     */
    @SerializedName("login")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("emailCode")
    public String emailCode;

    @SerializedName("token")
    public String token;
}
