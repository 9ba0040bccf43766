/*
 * Gson model for one referred user entry, holding fio and reg_date as raw strings.
 */
package ru.telnelio.wine.service.repository.entities.api.user.referral

import com.google.gson.annotations.SerializedName

data class UserReferralUserApi(
    @SerializedName("fio")
    val fio: String?,
    @SerializedName("reg_date")
    val regDate: String?,
)
