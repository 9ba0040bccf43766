/*
 * Holds the single message string read from the JSON key "message".
 */
package ru.telnelio.wine.service.api.responses.product.rate_order;

import com.google.gson.annotations.SerializedName;

public class RateResponseData {

    @SerializedName("message")
    public String message;
}
