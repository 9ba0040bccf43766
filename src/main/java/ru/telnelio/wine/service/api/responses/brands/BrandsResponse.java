/*
 * Gson-mapped response that adds a list of brands, read from the JSON "data" array, to
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.brands;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import brandapi.BrandApi;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class BrandsResponse extends BaseResponse {
    @SerializedName("data")
    public List<BrandApi> data;
}
