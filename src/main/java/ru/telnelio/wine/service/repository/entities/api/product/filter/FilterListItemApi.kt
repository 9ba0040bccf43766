/*
 * Gson-parsed filter list entry with a value string, a name and a count whose constructor default
 * is zero.
 */
package ru.telnelio.wine.service.repository.entities.api.product.filter

import com.google.gson.annotations.SerializedName

data class FilterListItemApi(
    @SerializedName("value")
    val value: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("count")
    val count: Int = 0
)
