/*
 * Gson model holding the hint text read from key sim_add_feedback_hint.
 */
package ru.telnelio.wine.service.repository.entities.api.hepl

import com.google.gson.annotations.SerializedName

data class FeedbackNewMessageApi(
        @SerializedName("sim_add_feedback_hint")
        val simAddFeedbackHint: String?
)
