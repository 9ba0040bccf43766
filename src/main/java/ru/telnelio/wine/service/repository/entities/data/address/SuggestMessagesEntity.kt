/*
 * Gson-mapped optional texts from the "new_messages" object of SuggestData: a not-found title and
 * body plus a button label, each null when absent.
 */
package ru.telnelio.wine.service.repository.entities.data.address

import com.google.gson.annotations.SerializedName

data class SuggestMessagesEntity(
    @SerializedName("address_not_found_title")
    val addressNotFoundTitle: String? = null,
    @SerializedName("address_not_found_text")
    val addressNotFoundText: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null
)
