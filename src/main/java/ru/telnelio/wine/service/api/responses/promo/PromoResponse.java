/*
 * Gson-mapped response that adds a list of promos, read from the JSON "data" array, to
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.promo;

import promoapi.PromoApi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class PromoResponse extends BaseResponse {
    @SerializedName("data")
    public List<PromoApi> data;
}
