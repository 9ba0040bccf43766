/*
 * Gson model of one choice, holding its variations and a decision id.
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

/**
 * When a JSON key is absent, its matching field is left null.
 */
data class ChoiceApi(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("variations") val variations: List<Variation>?,
    @SerializedName("decisionId") val decisionId: String?
)
