/*
 * Gson model holding a type string beside the nested Data body.
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("type") val type: String?,
    @SerializedName("data") val data: Data?
)
