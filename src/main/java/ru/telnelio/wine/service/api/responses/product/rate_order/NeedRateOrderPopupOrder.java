/*
 * Order block nested in the rate-order popup data, holding the order id, title, text and deeplink
 * strings read from JSON.
 */
package ru.telnelio.wine.service.api.responses.product.rate_order;

import com.google.gson.annotations.SerializedName;

public class NeedRateOrderPopupOrder {

    @SerializedName("order_id")
    public long orderId;

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

    @SerializedName("deeplink")
    public String deeplink;
}
