/*
 * Holds four subscription flags that Gson fills from a JSON object, using the keys named in each
 * SerializedName annotation.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

data class UserSubscribeApi(
    @SerializedName("subscr_confirmed") val subscrConfirmed: Boolean,
    @SerializedName("promo_subscribers") val promoSubscribers: Boolean,
    @SerializedName("longread_subscribers") val longreadSubscribers: Boolean,
    @SerializedName("pl_subscribers") val plSubscribers: Boolean
)
