/*
 * Gson-mapped description of one checkout delivery option: an integer id, optional texts and icon,
 * accepted payment kinds, and separate active and disable flags.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

/**
 * Every field except id, active and disable is nullable, so callers must handle absent keys. Keys
 * missing from the JSON leave those three primitives at zero or false.
 */
data class CheckOutDeliveryApi(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("not_winestore_description") val notWinestoreDescription: String?,
    @SerializedName("delivery_point_description") val deliveryPointDescription: String?,
    @SerializedName("changed_description") val changedDescription: String?,
    @SerializedName("possible_payments") val possiblePayments: List<String>?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("disable") val disable: Boolean
)
