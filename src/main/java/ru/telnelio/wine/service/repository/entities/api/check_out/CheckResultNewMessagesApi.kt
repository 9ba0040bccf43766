/*
 * Holds the success-order text and its description from a checkout check result, mapped by Gson;
 * either may be null.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckResultNewMessagesApi(
    @SerializedName("success_order")
    val successOrder: String?,
    @SerializedName("success_order_description")
    val successOrderDescription: String?
)
