/*
 * Payload of the rate-order popup: Gson fills the popup type, message, order id, a nested order
 * block and the list of items from matching JSON keys.
 */
package ru.telnelio.wine.service.api.responses.product.rate_order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NeedRateOrderPopupData {

    @SerializedName("popup_type")
    public String popupType;

    @SerializedName("items")
    public List<NeedRateOrderPopupItem> items;

    @SerializedName("order_id")
    public long orderId;

    @SerializedName("message")
    public String message;

    @SerializedName("order")
    public NeedRateOrderPopupOrder order;
}
