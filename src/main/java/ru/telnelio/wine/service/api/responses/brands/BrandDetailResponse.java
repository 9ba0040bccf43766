/*
 * Gson-mapped response that adds a single brand detail from the JSON "data" key to BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.brands;

import com.google.gson.annotations.SerializedName;

import brandapi.BrandDetailApi;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class BrandDetailResponse extends BaseResponse {
    @SerializedName("data")
    public BrandDetailApi data;
}
