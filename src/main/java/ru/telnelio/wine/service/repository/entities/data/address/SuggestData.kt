/*
 * Gson-mapped suggestion response; the JSON key "suggestions" fills the field named addresses,
 * next to optional message texts.
 */
package ru.telnelio.wine.service.repository.entities.data.address

import com.google.gson.annotations.SerializedName

data class SuggestData(
    @SerializedName("suggestions")
    val addresses: List<SuggestEntity>?,
    @SerializedName("new_messages")
    val newMessages: SuggestMessagesEntity?,
)
