/*
 * Aggregate referral counts and revenue, read by Gson from the total object inside
 * UserReferralsApi.
 */
package ru.telnelio.wine.service.repository.entities.api.user.referral

import com.google.gson.annotations.SerializedName

data class UserReferralTotalApi(
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("activeCount")
    val activeCount: Int,
    @SerializedName("totalRevenue")
    val totalRevenue: Int,
)
