/*
 * Reply wrapper after rating, with Gson reading "data" into an object holding one message.
 */
package ru.telnelio.wine.service.api.responses.product.rate_order;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class RateMessageResponse extends BaseResponse {

    @SerializedName("data")
    public RateResponseData data;
}
