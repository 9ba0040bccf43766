/*
 * Reservation reply holding an order id, which is 0 if absent, and a nested messages object.
 */
package ru.telnelio.wine.service.repository.entities.api.product;

import com.google.gson.annotations.SerializedName;

public class ReservePostApi {

    @SerializedName("order_id")
    public int orderId;

    @SerializedName("new_messages")
    public ReservedNewMessageApi newMessages;

}
