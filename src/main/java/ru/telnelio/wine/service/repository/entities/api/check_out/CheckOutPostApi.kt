/*
 * Holds the JSON answer to a checkout submission: an order id, a user name, a redirect value and
 * an icon-colour flag, plus a nested CheckResultNewMessagesApi object, all of them nullable.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out

import com.google.gson.annotations.SerializedName

data class CheckOutPostApi (
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("redirect")
    val redirect: String?,
    @SerializedName("success_icon_color")
    val successIconColor: Boolean?,
    @SerializedName("new_messages")
    val newMessages: CheckResultNewMessagesApi?
)
