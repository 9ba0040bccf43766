/*
 * Gson-parsed vintage entry with a Long bitrix_id, the year kept as a String, and available and
 * reserved flags.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class VintageApi(
    @SerializedName("bitrix_id")
    val bitrixId: Long,

    @SerializedName("year")
    val year: String,

    @SerializedName("available")
    val available: Boolean,

    @SerializedName("reserved")
    val reserved: Boolean
)
