/*
 * Holds a survey name and an insertion-ordered map of rating strings, read by Gson and
 * Serializable so it can be passed whole.
 */
package ru.telnelio.wine.service.repository.entities.api.rate

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class RateApi(
    @SerializedName("survey_name")
    val surveyName: String?,
    @Expose
    @SerializedName("rating_survey")
    val ratingSurvey: LinkedHashMap<String, String>?,
) : Serializable
