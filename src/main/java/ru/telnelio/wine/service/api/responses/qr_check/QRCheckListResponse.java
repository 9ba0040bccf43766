/*
 * Gson response model whose "data" JSON array becomes a list of QRCheckListData entries, next to
 * the fields inherited from BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.qr_check;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;

public class QRCheckListResponse extends BaseResponse {

    @SerializedName("data")
    public List<QRCheckListData> data;
}
