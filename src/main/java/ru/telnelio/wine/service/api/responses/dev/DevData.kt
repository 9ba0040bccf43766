/*
 * Maps the JSON "standslist" array to a nullable list of strings.
 */
package ru.telnelio.wine.service.api.responses.dev

import com.google.gson.annotations.SerializedName

data class DevData(
    @SerializedName("standslist")
    val standsList: List<String>?
) {
}
