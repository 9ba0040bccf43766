/*
 * Envelope whose "data" object is mapped to a FeedbackSubjectsApi, alongside the inherited status,
 * code and error list.
 */
package ru.telnelio.wine.service.api.responses.help;

import com.google.gson.annotations.SerializedName;

import ru.telnelio.wine.service.api.responses.BaseResponse;
import ru.telnelio.wine.service.repository.entities.api.hepl.FeedbackSubjectsApi;

public class FeedbackSubjectsResponse extends BaseResponse {
    @SerializedName("data")
    public FeedbackSubjectsApi data;
}
