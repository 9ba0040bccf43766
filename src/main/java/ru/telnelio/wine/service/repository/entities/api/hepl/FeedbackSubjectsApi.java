/*
 * Gson response holder that bundles a nested new_messages object with the list of
 * FeedbackSubjectApi entries.
 */
package ru.telnelio.wine.service.repository.entities.api.hepl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackSubjectsApi {

    @SerializedName("new_messages")
    public FeedbackNewMessageApi newMessages;

    @SerializedName("subjects")
    public List<FeedbackSubjectApi> subjects;
}
