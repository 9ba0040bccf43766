/*
 * Carries three nullable texts read from new_messages in UserSubscribeData: the
 * promo_subscribers_text, longread_subscribers_text and pl_subscribers_text keys.
 */
package ru.telnelio.wine.service.api.responses.profile

import com.google.gson.annotations.SerializedName

data class UserSubscribeMessage(
    @SerializedName("promo_subscribers_text")
    val promoSubscribersText: String?,
    @SerializedName("longread_subscribers_text")
    val longreadSubscribersText: String?,
    @SerializedName("pl_subscribers_text")
    val plSubscribersText: String?
)
