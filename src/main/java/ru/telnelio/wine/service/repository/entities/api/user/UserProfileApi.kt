/*
 * Holds a user profile as Gson reads it from JSON, with each property bound to its snake_case key
 * by @SerializedName. Nested objects map to UserManagerProfileApi and NewMessages. isUserPrive is
 * not read from JSON but is a substring test on groupCache, so "vip_prive" gives true and null
 * gives false.
 */
package ru.telnelio.wine.service.repository.entities.api.user

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, which leaves any key missing from the JSON at its default, such as 0 for id or false
 * for the notification flags. Values such as active and age arrive as strings, not booleans or
 * numbers.
 */
data class UserProfileApi(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("login")
    val login: String? = null,

    @SerializedName("show_my_address")
    val showMyAddress: Boolean? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("last_name")
    val lastname: String? = null,

    @SerializedName("active")
    val active: String? = null,

    @SerializedName("clientcode")
    val clientCode: String? = null,

    @SerializedName("personal_phone")
    val personalPhone: String? = null,

    @SerializedName("personal_photo")
    val personalPhoto: String? = null,

    @SerializedName("personal_gender")
    val personalGender: String? = null,

    @SerializedName("personal_birthday")
    val personalBirthday: String? = null,

    @SerializedName("is_card_loyalty")
    val isCardLoyalty: Boolean = false,

    @SerializedName("loyalty_card_number")
    val loyaltyCardNumber: String? = null,

    @SerializedName("qr_loyalty_card_number")
    val qrLoyaltyCardNumber: String? = null,

    @SerializedName("birthday_can_changed")
    val birthdayCanChanged: Boolean = false,

    @SerializedName("expert")
    val expert: Boolean = false,

    @SerializedName("gold_id")
    val goldId: String? = null,

    @SerializedName("group_cache")
    val groupCache: String? = null,

    @SerializedName("group_cache_name")
    val groupCacheName: String? = null,

    @SerializedName("age")
    val age: String? = null,

    @SerializedName("manager")
    val manager: UserManagerProfileApi? = null,

    @SerializedName("allow_push_notification")
    val allowPushNotification: Boolean = false,

    @SerializedName("allow_sms_notification")
    val allowSmsNotification: Boolean = false,

    @SerializedName("available_notifications")
    val availableNotifications: List<String>? = null,

    @SerializedName("delivery_access")
    val isDeliveryAccess: Boolean = false,

    @SerializedName("loyalty_points")
    val loyalty_points: Int? = null,

    @SerializedName("segment_id")
    val segmentId: Int? = null

    , @SerializedName("new_messages")
    val newMessages: NewMessages? = null
) {

    // Mirrors the new_messages object and keeps changePersData as the raw string sent. The whole
    // object stays null when the key is absent.
    data class NewMessages(
        @SerializedName("change_pers_data")
        val changePersData: String? = null
    )

    // Computed from the group cache on each read, after Gson has set the fields
    val isUserPrive: Boolean get() = groupCache?.contains("prive") ?: false
}
