/*
 * Parses a manager's profile, including contact details and working hours, from JSON with Gson.
 * mapToEntity then copies every field unchanged into UserManagerProfileEntity.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import androidx.annotation.Keep
import app.user.UserManagerProfileEntity
import com.google.gson.annotations.SerializedName

@Keep
data class UserManagerProfileApi(
    @SerializedName("manager_code")
    val managerCode: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("photo")
    var photo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("start_work_time")
    val startWorkTime: String?,
    @SerializedName("end_work_time")
    val endWorkTime: String?,
    @SerializedName("work_time")
    val isWorkTime: Boolean
) {

    /**
     * Arguments are passed by position, so their order must match the order of the
     * UserManagerProfileEntity constructor parameters. The work_time key arrives here as
     * isWorkTime.
     */
    fun mapToEntity(): UserManagerProfileEntity {
        return UserManagerProfileEntity(
            managerCode,
            email,
            photo,
            name,
            surname,
            phone,
            startWorkTime,
            endWorkTime,
            isWorkTime
        )
    }
}
