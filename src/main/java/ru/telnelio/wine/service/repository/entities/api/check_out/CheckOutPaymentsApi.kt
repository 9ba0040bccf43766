/*
 * Describes one payment option read from JSON, pairing a numeric id with nullable code, name and
 * text strings.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutPaymentsApi (
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("text")
    val text: String?
)
