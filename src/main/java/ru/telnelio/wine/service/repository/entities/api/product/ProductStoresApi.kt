/*
 * Wraps a store lookup response: an optional message and an optional list of stores.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.repository.entities.api.store.StoreApi

class ProductStoresApi {
    @SerializedName("message")
    var message: String? = null
        /**
         * Private setters leave writes to Gson's reflection; other code only reads.
         */
        private set

    @SerializedName("store")
    var store: List<StoreApi>? = null
        private set
}
