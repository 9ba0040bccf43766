package app.favorite.flow

import app.user.UserManagerProfileEntity
import app.user.UserProfileEntity
import profile.ProfileWithManager
import ru.telnelio.wine.service.database.entity.profile.ProfileEntity
import ru.telnelio.wine.service.database.entity.profile.ProfileManagerEntity
import ru.telnelio.wine.service.repository.entities.api.user.UserProfileApi

/**
 * The domain manager comes only from the separate manager row; profile.managerCode is not read
 * here, so a null manager row gives a null manager even when the profile still holds a code.
 */
internal fun ProfileWithManager.toDomainProfile(): UserProfileEntity {
    // newMessages is always a non-null wrapper here, even when changePersonalDataMessage is null;
    // toEntity reads it back through newMessages?.changePersonalData, so a null message stays null
    // after a round trip.
    return UserProfileEntity(
        id = profile.id,
        login = profile.login,
        showMyAddress = profile.showMyAddress,
        email = profile.email,
        name = profile.name,
        lastname = profile.lastname,
        active = profile.active,
        clientCode = profile.clientCode,
        personalPhone = profile.personalPhone,
        personalPhoneFormatted = profile.personalPhoneFormatted,
        personalPhoto = profile.personalPhoto,
        personalGender = profile.personalGender,
        personalBirthday = profile.personalBirthday,
        isCardLoyalty = profile.isCardLoyalty,
        birthdayCanChanged = profile.birthdayCanChanged,
        expert = profile.expert,
        groupCache = profile.groupCache,
        groupCacheName = profile.groupCacheName,
        age = profile.age,
        goldId = profile.goldId,
        manager = manager?.let {
            // Copies the same nine fields that toEntity and fromApi write into
            // ProfileManagerEntity, so a manager keeps every field across a trip through storage.
            UserManagerProfileEntity(
                managerCode = it.managerCode,
                email = it.email,
                photo = it.photo,
                name = it.name,
                surname = it.surname,
                phone = it.phone,
                startWorkTime = it.startWorkTime,
                endWorkTime = it.endWorkTime,
                isWorkTime = it.isWorkTime,
            )
        },
        allowPushNotification = profile.allowPushNotification,
        allowSmsNotification = profile.allowSmsNotification,
        availableNotifications = profile.availableNotifications,
        newMessages = UserProfileEntity.NewMessages(profile.changePersonalDataMessage),
        isDeliveryAccess = profile.isDeliveryAccess,
        loyaltyPoints = profile.loyaltyPoints,
        segmentId = profile.segmentId,
        qrLoyaltyCardNumber = profile.qrLoyaltyCardNumber,
        loyaltyCardNumber = profile.loyaltyCardNumber,
    )
}

/**
 * Domain to storage. The manager is written twice: its managerCode goes into profile.managerCode,
 * and the full record goes into a separate ProfileManagerEntity. Both come from the same manager,
 * so a null manager leaves both null and a present one keeps them matching.
 */
internal fun UserProfileEntity.toEntity(): ProfileWithManager {
    return ProfileWithManager(
        profile = ProfileEntity(
            id = id,
            login = login,
            showMyAddress = showMyAddress,
            email = email,
            name = name,
            lastname = lastname,
            active = active,
            clientCode = clientCode,
            personalPhone = personalPhone,
            personalPhoneFormatted = personalPhoneFormatted,
            personalPhoto = personalPhoto,
            personalGender = personalGender,
            personalBirthday = personalBirthday,
            isCardLoyalty = isCardLoyalty,
            birthdayCanChanged = birthdayCanChanged,
            expert = expert,
            groupCache = groupCache,
            groupCacheName = groupCacheName,
            age = age,
            goldId = goldId,
            allowPushNotification = allowPushNotification,
            allowSmsNotification = allowSmsNotification,
            availableNotifications = availableNotifications,
            isDeliveryAccess = isDeliveryAccess,
            loyaltyPoints = loyaltyPoints,
            segmentId = segmentId,
            qrLoyaltyCardNumber = qrLoyaltyCardNumber,
            loyaltyCardNumber = loyaltyCardNumber,
            changePersonalDataMessage = newMessages?.changePersonalData,
            managerCode = manager?.managerCode,
        ),
        manager = manager?.let {
            // Built with the same field list as in fromApi, so rows written from the domain and
            // from the API have one shape.
            ProfileManagerEntity(
                managerCode = it.managerCode,
                email = it.email,
                photo = it.photo,
                name = it.name,
                surname = it.surname,
                phone = it.phone,
                startWorkTime = it.startWorkTime,
                endWorkTime = it.endWorkTime,
                isWorkTime = it.isWorkTime,
            )
        },
    )
}

/**
 * API response to storage form, with the same shape as toEntity so both paths give the same rows.
 * Two API names differ and are renamed here: loyalty_points and changePersData.
 */
internal fun UserProfileApi.fromApi(): ProfileWithManager {
    return ProfileWithManager(
        profile = ProfileEntity(
            id = id,
            login = login,
            showMyAddress = showMyAddress,
            email = email,
            name = name,
            lastname = lastname,
            active = active,
            clientCode = clientCode,
            personalPhone = personalPhone,
            personalPhoneFormatted = personalPhone,
            personalPhoto = personalPhoto,
            personalGender = personalGender,
            personalBirthday = personalBirthday,
            isCardLoyalty = isCardLoyalty,
            birthdayCanChanged = birthdayCanChanged,
            expert = expert,
            groupCache = groupCache,
            groupCacheName = groupCacheName,
            age = age,
            goldId = goldId,
            allowPushNotification = allowPushNotification,
            allowSmsNotification = allowSmsNotification,
            availableNotifications = availableNotifications,
            isDeliveryAccess = isDeliveryAccess,
            loyaltyPoints = loyalty_points,
            segmentId = segmentId,
            qrLoyaltyCardNumber = qrLoyaltyCardNumber,
            loyaltyCardNumber = loyaltyCardNumber,
            changePersonalDataMessage = newMessages?.changePersData,
            managerCode = manager?.managerCode,
        ),
        manager = manager?.let {
            // The same manager code is also stored in profile.managerCode above, which links the two
            // rows.
            ProfileManagerEntity(
                managerCode = it.managerCode,
                email = it.email,
                photo = it.photo,
                name = it.name,
                surname = it.surname,
                phone = it.phone,
                startWorkTime = it.startWorkTime,
                endWorkTime = it.endWorkTime,
                isWorkTime = it.isWorkTime,
            )
        },
    )
}
