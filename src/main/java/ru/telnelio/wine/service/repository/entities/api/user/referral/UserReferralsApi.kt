/*
 * Groups the totals object and the per-user list of the referral response for Gson.
 */
package ru.telnelio.wine.service.repository.entities.api.user.referral

import com.google.gson.annotations.SerializedName

data class UserReferralsApi(
    @SerializedName("total")
    val total: UserReferralTotalApi?,
    @SerializedName("users")
    val users: List<UserReferralUserApi>?,
)
