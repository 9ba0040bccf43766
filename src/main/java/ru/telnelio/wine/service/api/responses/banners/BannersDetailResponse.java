/*
 * Gson-mapped response that adds one banner detail, read from the JSON "data" key, to
 * BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.banners;

import com.google.gson.annotations.SerializedName;

import bannerapi.BannerDetailApi;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class BannersDetailResponse extends BaseResponse {
    @SerializedName("data")
    public BannerDetailApi data;
}
