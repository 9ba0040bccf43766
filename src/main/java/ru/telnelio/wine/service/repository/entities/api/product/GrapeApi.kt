/*
 * Gson-mapped grape entry with a name and deeplink, both nullable.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class GrapeApi(
    @SerializedName("name") val name: String?,
    @SerializedName("deeplink") val deeplink: String?,
)
