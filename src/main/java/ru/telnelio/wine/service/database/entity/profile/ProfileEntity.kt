/*
 * Immutable data class holding one profile record; generated equals, hashCode and copy cover every
 * property, so edits go through copy.
 */
package ru.telnelio.wine.service.database.entity.profile

/**
 * Only id and six flags (isCardLoyalty, birthdayCanChanged, expert, allowPushNotification,
 * allowSmsNotification, isDeliveryAccess) are non-null. Everything else may be null, including
 * showMyAddress, loyaltyPoints and the availableNotifications list, so readers must handle absent
 * values.
 */
data class ProfileEntity(
    val id: Int,
    val login: String?,
    val showMyAddress: Boolean?,
    val email: String?,
    val name: String?,
    val lastname: String?,
    val active: String?,
    val clientCode: String?,
    val personalPhone: String?,
    val personalPhoneFormatted: String?,
    val personalPhoto: String?,
    val personalGender: String?,
    val personalBirthday: String?,
    val isCardLoyalty: Boolean,
    val birthdayCanChanged: Boolean,
    val expert: Boolean,
    val groupCache: String?,
    val groupCacheName: String?,
    val age: String?,
    val goldId: String?,
    val allowPushNotification: Boolean,
    val allowSmsNotification: Boolean,
    val availableNotifications: List<AvailableNotificationEntity>?,
    val isDeliveryAccess: Boolean,
    val loyaltyPoints: Int?,
    val segmentId: Int?,
    val qrLoyaltyCardNumber: String?,
    val loyaltyCardNumber: String?,
    val changePersonalDataMessage: String?,
    val managerCode: String?,
)
