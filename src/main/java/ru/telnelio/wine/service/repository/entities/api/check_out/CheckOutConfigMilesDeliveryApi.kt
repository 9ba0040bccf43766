/*
 * Gson-read flags nested under the miles config's delivery key, one per delivery kind.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutConfigMilesDeliveryApi(
    @SerializedName("manager") val manager: Boolean,
    @SerializedName("courier") val courier: Boolean,
    @SerializedName("pickup") val pickup: Boolean
)
