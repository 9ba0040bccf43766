/*
 * Gson holder for two on/off flags and a nested messages object. Absent flags read as false, and
 * an absent messages object reads as null.
 */
package ru.telnelio.wine.service.repository.entities.api.filter;

import com.google.gson.annotations.SerializedName;

public class ExpressBookingToggleApi {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("globalReservation")
    public boolean globalReservation;

    @SerializedName("new_messages")
    public ExpressBookingToggleMessagesApi newMessages;
}
