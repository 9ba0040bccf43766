/*
 * Envelope whose "data" array is mapped to a list of MainBlockCommonApi items, each parsed as that
 * one common type.
 */
package ru.telnelio.wine.service.api.responses.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.main.MainBlockCommonApi;

public class MainBlocksResponse extends BaseResponse {
    @SerializedName("data")
    public List<MainBlockCommonApi> data;
}
