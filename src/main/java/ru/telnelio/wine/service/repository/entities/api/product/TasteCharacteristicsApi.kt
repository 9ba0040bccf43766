/*
 * Gson-parsed entry with a name, a code and an integer value. Name and code are nullable, but
 * value is not.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class TasteCharacteristicsApi(
    @SerializedName("name")
    val name: String?,

    @SerializedName("value")
    val value: Int,

    @SerializedName("code")
    val code: String?
)
