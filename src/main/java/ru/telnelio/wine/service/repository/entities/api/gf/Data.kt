/*
 * Gson model pairing an optional Custom block with an optional list of slots.
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("custom") val custom: Custom?,
    @SerializedName("slots") val slots: List<Slot>?
)
