/*
 * Four strings Gson reads for the delivery options. The not_available key maps to
 * productNotAvailable, and the other fields keep their key names.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

public class ProductDeliveryBlockApi {

    @SerializedName("not_available")
    public String productNotAvailable;
    @SerializedName("booking")
    public String booking;
    @SerializedName("pickup")
    public String pickup;
    @SerializedName("courier")
    public String courier;
}
