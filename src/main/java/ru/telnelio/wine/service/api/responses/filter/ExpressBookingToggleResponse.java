/*
 * Envelope whose "data" object is mapped to an ExpressBookingToggleApi; success and errors are
 * read through the inherited checks.
 */
package ru.telnelio.wine.service.api.responses.filter;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.filter.ExpressBookingToggleApi;

public class ExpressBookingToggleResponse extends BaseResponse {

    @SerializedName("data")
    public ExpressBookingToggleApi data;
}
