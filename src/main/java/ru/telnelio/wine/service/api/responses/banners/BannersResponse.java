/*
 * Envelope whose "data" array becomes a list of BannerApi items; the list stays null when the
 * field is absent.
 */
package ru.telnelio.wine.service.api.responses.banners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.api.responses.user.BannerApi;

public class BannersResponse extends BaseResponse {
    @SerializedName("data")
    public List<BannerApi> data;
}
