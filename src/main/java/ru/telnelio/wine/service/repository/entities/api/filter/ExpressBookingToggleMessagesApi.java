/*
 * Holds a single string that Gson reads from the set_vinoteka key.
 */
package ru.telnelio.wine.service.repository.entities.api.filter;

import com.google.gson.annotations.SerializedName;

public class ExpressBookingToggleMessagesApi {

    @SerializedName("set_vinoteka")
    public String expressedSettedMessage;
}
