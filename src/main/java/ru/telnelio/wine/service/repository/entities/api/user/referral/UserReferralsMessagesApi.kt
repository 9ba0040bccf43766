/*
 * Gson model of server-supplied display texts, nested under messages in UserReferralApi.
 */
package ru.telnelio.wine.service.repository.entities.api.user.referral

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so keys that are missing stay null. The JSON key
 * button_text_referral_rules is bound to the property named referralRules.
 */
data class UserReferralsMessagesApi(
    @SerializedName("topTitleMessage")
    val topTitleMessage: String?,
    @SerializedName("totalRevenueMessage")
    val totalRevenueMessage: String?,
    @SerializedName("ruleInfoMessage")
    val ruleInfoMessage: String?,
    @SerializedName("activeCountMessage")
    val activeCountMessage: String?,
    @SerializedName("referralTitleMessage")
    val referralTitleMessage: String?,
    @SerializedName("totalCountMessage")
    val totalCountMessage: String?,
    @SerializedName("button_text_referral_rules")
    val referralRules: String?,
)
