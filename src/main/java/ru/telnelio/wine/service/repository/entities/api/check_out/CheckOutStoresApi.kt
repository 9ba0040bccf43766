/*
 * Checkout response with the available stores and a message; either may be null, so callers must
 * handle both being absent.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

data class CheckOutStoresApi(
    @SerializedName("shops")
    val shops: List<StoreApi>?,
    @SerializedName("message")
    val message: String?
)
