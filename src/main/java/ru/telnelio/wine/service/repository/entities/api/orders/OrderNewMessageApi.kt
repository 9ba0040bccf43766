/*
 * Wraps the single nullable order description that Gson reads from JSON.
 */
package ru.telnelio.wine.service.repository.entities.api.orders

import com.google.gson.annotations.SerializedName

data class OrderNewMessageApi(
        @SerializedName("order_description") val orderDescription : String?
)
