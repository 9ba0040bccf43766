/*
 * Gson model of a person entry in event JSON: name, job title, description and two photo
 * references.
 */
package ru.telnelio.wine.service.repository.entities.api.events

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable, so Gson leaves it null whenever the key is missing.
 */
data class EventCalvarioApi(
    @SerializedName("name")
    val name: String?,
    @SerializedName("job_title")
    val jobTitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("mini_photo")
    val miniPhoto: String?,
    @SerializedName("photo")
    val photo: String?
)
