/*
 * Adds a data payload, read from the data key, to the fields of BaseResponse.
 */
package ru.telnelio.wine.service.api.responses.favorites

import com.google.gson.annotations.SerializedName
import ru.telnelio.wine.service.api.responses.BaseResponse
import ru.telnelio.wine.service.repository.entities.api.cart.ProductsSmallCountApi

class ProductSmallCountResponse : BaseResponse() {
    @SerializedName("data")
    var data: ProductsSmallCountApi? = null
        /**
         * Callers can only read data, and it stays null when the key is absent.
         */
        private set
}
