/*
 * Holds the two nullable texts sent under new_messages in PurchasedItemsData; either may be
 * missing from the JSON.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName

data class PurchasedItemsNewMessageApi(
    @SerializedName("you_buy_nothing")
    val youBuyNothing: String?,
    @SerializedName("you_buy_nothing_description")
    val youBuyNothingDescription: String?
)
