/*
 * Holds one phone entry from JSON: the number and its accompanying text.
 */
package ru.telnelio.wine.service.repository.entities.api.shared;

import com.google.gson.annotations.SerializedName;

public class PhoneApi {

    @SerializedName("number")
    public String number;

    @SerializedName("text")
    public String text;

}
