/*
 * Extends BaseResponse with one payload, a DiscountCard that Gson reads from the JSON key "data".
 */
package ru.telnelio.wine.service.api.responses.user.discount;

import com.google.gson.annotations.SerializedName;

import el.DiscountCard;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class ResponsePostDiscountCard extends BaseResponse {

    @SerializedName("data")
    public DiscountCard data;
}
