/*
 * Gson model of the referral response, with the referral list and the display messages nested as
 * sub-objects.
 */
package ru.telnelio.wine.service.repository.entities.api.user.referral

import com.google.gson.annotations.SerializedName

data class UserReferralApi(
    @SerializedName("referralCode")
    val referralCode: String?,
    @SerializedName("referralLink")
    val referralLink: String?,
    @SerializedName("maxOrdersLimit")
    val maxOrdersLimit: Int,
    @SerializedName("maxBonusLimit")
    val maxBonusLimit: Int,
    @SerializedName("limitReached")
    val limitReached: Boolean,
    @SerializedName("referrals")
    val referrals: UserReferralsApi?,
    @SerializedName("messages")
    val messages: UserReferralsMessagesApi?,
    @SerializedName("url_referral_rules")
    val urlReferralRules: String?,
)
