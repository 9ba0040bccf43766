/*
 * Reply wrapper for promo details: Gson maps the JSON "data" object onto a PromoDetailApi.
 */
package ru.telnelio.wine.service.api.responses.promo;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.promo.PromoDetailApi;

public class PromoDetailResponse extends BaseResponse {

    @SerializedName("data")
    public PromoDetailApi data;
}
