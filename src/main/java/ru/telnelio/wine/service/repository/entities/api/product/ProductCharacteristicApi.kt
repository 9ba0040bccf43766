/*
 * Gson-mapped product characteristic: an id and title with a list of values, each able to carry
 * its own deeplink.
 */
package ru.telnelio.wine.service.repository.entities.api.product

import com.google.gson.annotations.SerializedName

data class ProductCharacteristicApi(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("values") val values: List<Value>,
) {

    data class Value(
        @SerializedName("value") val value: String,
        @SerializedName("deeplink") val deeplink: String?
    )
}
