/*
 * Pairs a slot id with a product. The JSON key sku is bound to payload, and productData is a var
 * so it can be replaced after parsing.
 */
package ru.telnelio.wine.service.repository.entities.api.gf

import com.google.gson.annotations.SerializedName

data class Slot(
        @SerializedName("sku")
        val payload: String?,
        @SerializedName("productData")
        var productData: ProductData?,
        @SerializedName("slotId")
        val slotId: String?
)
