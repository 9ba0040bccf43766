/*
 * Wraps the nullable list of main-package orders found under the JSON key data.
 */
package ru.telnelio.wine.service.repository.entities.api.main

import com.google.gson.annotations.SerializedName

data class ReadyOrderResponse(
    @SerializedName("data") val data : List<OrderApi>?
)
