/*
 * Holds one city as read from the API, with Gson filling each property from the JSON key named in
 * its @SerializedName annotation.
 */
package ru.telnelio.wine.service.repository.entities.api.cities

import com.google.gson.annotations.SerializedName

/**
 * The text fields may be null, while id, global and sort are declared as non-null primitives.
 */
data class CityApi(
        @SerializedName("id")
        val id: Int,
        @SerializedName("short")
        val shortName: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("name_in")
        val nameIn: String?,
        @SerializedName("mini_desc")
        val miniDesc: String?,
        @SerializedName("location")
        val location: String?,
        @SerializedName("global")
        val global: Boolean,
        @SerializedName("sort")
        val sort: Int
)
