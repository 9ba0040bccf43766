/*
 * Reply wrapper for the rate-order popup, with Gson reading "data" into the popup payload.
 */
package ru.telnelio.wine.service.api.responses.product.rate_order;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class NeedRateOrderPopupResponse extends BaseResponse {

    @SerializedName("data")
    public NeedRateOrderPopupData data;
}
