/*
 * Holds the nullable country name nested inside similar-product JSON.
 */
package ru.telnelio.wine.service.repository.entities.api.cart

import com.google.gson.annotations.SerializedName

data class CountryApi(
    @SerializedName("name")
    val name: String?
)
