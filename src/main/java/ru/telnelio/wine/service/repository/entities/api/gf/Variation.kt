/*
 * Gson model of a variation, built from the nullable JSON keys id, name and payload.
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

data class Variation(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("payload")
        val payload: Payload?
)
