/*
 * Holds a user profile as a Realm-persisted record and converts it to and from the server API
 * model and the domain UserProfile. Data enters through mapFromApi for a server response or
 * mapFromEntity for a domain object, which build a record through the constructor. mapToEntity
 * turns a stored record back into a UserProfile. Nested manager and new-message data are converted
 * by their own DB types, and the notification list is copied between RealmList and ordinary lists
 * in each direction.
 */
package ru.telnelio.wine.service.repository.entities.database.user

import io.realm.RealmList
import io.realm.RealmObject
import api.UserProfileApi
import utils.PhoneFormatter
import domain.UserProfile

/**
 * The constructor parameters use snake_case and have no val or var, so they exist only for the
 * init block, which copies them into the camelCase properties below. Every parameter has a
 * default, so on the JVM Kotlin also generates a no-argument constructor, which Realm uses to
 * create instances itself. The class is open so that Realm can subclass it.
 */
open class UserProfileDB(
    label: String? = null,
    id: Int = 0,
    login: String? = null,
    show_my_address: Boolean? = null,
    email: String? = null,
    name: String? = null,
    lastname: String? = null,
    active: String? = null,
    client_code: String? = null,
    personal_phone: String? = null,
    personal_phone_formatted: String? = null,
    personal_photo: String? = null,
    personal_gender: String? = null,
    personal_birthday: String? = null,
    group_cache: String? = null,
    group_cache_name: String? = null,
    is_card_loyalty: Boolean = false,
    birthday_can_changed: Boolean = false,
    is_phone_changed: Boolean = false,
    expert: Boolean = false,
    age: String? = null,
    gold_id: String? = null,
    manager: UserManagerProfileDB? = null,
    allow_push_notification: Boolean = false,
    allow_sms_notification: Boolean = false,
    available_notifications: RealmList<String>? = null,
    is_delivery_access: Boolean = false,
    loyalty_points: Int? = null,
    segment_id: Int? = null,
    qr_loyalty_card_number: String? = null,
    loyalty_card_number: String? = null,
    new_messages: UserProfileNewMessagesDB? = null,
) : RealmObject() {
    /**
     * These mutable properties are the stored state, not the constructor parameters. Their
     * initializers run before init, which then overwrites each of them with the matching parameter
     * value.
     */
    var label: String? = null
    var id: Int = 0
    var login: String? = null
    var showMyAddress: Boolean? = null
    var email: String? = null
    var name: String? = null
    var lastname: String? = null
    var active: String? = null
    var clientCode: String? = null
    var personalPhone: String? = null
    var personalPhoneFormatted: String? = null
    var personalPhoto: String? = null
    var personalGender: String? = null
    var personalBirthday: String? = null
    var groupCache: String? = null
    var groupCacheName: String? = null
    var isCardLoyalty: Boolean = false
    var birthdayCanChanged: Boolean = false
    var isPhoneChanged: Boolean = false
    var expert: Boolean = false
    var age: String? = null
    var goldId: String? = null
    /**
     * Manager and new-message data are stored as nested objects of their own DB types and may be
     * null on a record built without them.
     */
    var manager: UserManagerProfileDB? = null
    var allowPushNotification: Boolean = false
    var allowSmsNotification: Boolean = false
    /**
     * Null only when a caller of the constructor passes nothing. Both factory methods below always
     * supply a list, which may be empty.
     */
    var availableNotifications: RealmList<String>? = null
    var isDeliveryAccess: Boolean = false
    var loyaltyPoints: Int? = null
    var segmentId: Int? = null
    var qrLoyaltyCardNumber: String? = null
    var loyaltyCardNumber: String? = null
    var newMessages: UserProfileNewMessagesDB? = null

    /**
     * Assigns every property from its parameter, renaming snake_case to camelCase. A new field
     * must be added to the parameter list, the property list and this block, or it will keep its
     * default.
     */
    init {
        this.label = label
        this.id = id
        this.login = login
        this.showMyAddress = show_my_address
        this.email = email
        this.name = name
        this.lastname = lastname
        this.active = active
        this.clientCode = client_code
        this.personalPhone = personal_phone
        this.personalPhoneFormatted = personal_phone_formatted
        this.personalPhoto = personal_photo
        this.personalGender = personal_gender
        this.personalBirthday = personal_birthday
        this.groupCache = group_cache
        this.groupCacheName = group_cache_name
        this.isCardLoyalty = is_card_loyalty
        this.birthdayCanChanged = birthday_can_changed
        this.isPhoneChanged = is_phone_changed
        this.expert = expert
        this.age = age
        this.goldId = gold_id
        this.manager = manager
        this.allowPushNotification = allow_push_notification
        this.allowSmsNotification = allow_sms_notification
        this.availableNotifications = available_notifications
        this.isDeliveryAccess = is_delivery_access
        this.loyaltyPoints = loyalty_points
        this.segmentId = segment_id
        this.qrLoyaltyCardNumber = qr_loyalty_card_number
        this.loyaltyCardNumber = loyalty_card_number
        this.newMessages = new_messages
    }

    /**
     * Arguments are positional, and id comes before label here, unlike the constructor. Any change
     * to UserProfile's parameter order must be matched in this list. A null availableNotifications
     * becomes an empty ArrayList, and the list is copied into a new ArrayList rather than handed
     * over as the RealmList. newMessages is never passed as null: a missing record gives a
     * NewMessages whose changePersonalData is null.
     */
    fun mapToEntity(): UserProfile {
        return UserProfile(
            this.id,
            this.label,
            this.login,
            this.showMyAddress,
            this.email,
            this.name,
            this.lastname,
            this.active,
            this.clientCode,
            this.personalPhone,
            this.personalPhoneFormatted,
            this.personalPhoto,
            this.personalGender,
            this.personalBirthday,
            this.isCardLoyalty,
            this.birthdayCanChanged,
            this.isPhoneChanged,
            this.expert,
            this.groupCache,
            this.groupCacheName,
            this.age,
            this.goldId,
            this.manager?.mapToEntity(),
            this.allowPushNotification,
            this.allowSmsNotification,
            ArrayList<String>(this.availableNotifications ?: emptyList<String>()),
            this.isDeliveryAccess,
            this.loyaltyPoints,
            this.segmentId,
            this.qrLoyaltyCardNumber,
            this.loyaltyCardNumber,
            UserProfile.NewMessages(changePersonalData = this.newMessages?.changePersonalData)
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write UserProfileDB.mapFromApi(...) without going through
         * Companion.
         */
        @JvmStatic
        fun mapFromApi(api: UserProfileApi): UserProfileDB {
            // Builds a fresh record from a server response. isPhoneChanged is always set to false
            // here, so saving this result replaces any locally kept true value. The phone from the
            // API passes through PhoneFormatter.format for personalPhone. newMessages always gets
            // a record, holding null when the response has no new-message data.
            return UserProfileDB(
                label = api.label(),
                id = api.id(),
                active = api.active(),
                client_code = api.clientCode(),
                email = api.email(),
                lastname = api.lastname(),
                login = api.login(),
                show_my_address = api.showMyAddress(),
                name = api.name(),
                personal_phone = PhoneFormatter.format(api.phone()),
                personal_phone_formatted = api.phone(),
                personal_photo = api.personalPhoto(),
                personal_gender = api.personalGender(),
                personal_birthday = api.personalBirthday(),
                is_card_loyalty = api.cardLoyalty(),
                birthday_can_changed = api.birthdayCanChanged(),
                is_phone_changed = false,
                allow_push_notification = api.allowPushNotification(),
                allow_sms_notification = api.allowSmsNotification(),
                expert = api.expert(),
                group_cache = api.groupCache(),
                group_cache_name = api.groupCacheName(),
                age = api.age(),
                gold_id = api.goldId(),
                is_delivery_access = api.deliveryAccess(),
                manager = UserManagerProfileDB.mapFromApi(api.manager()),
                loyalty_points = api.loyaltyPoints(),
                qr_loyalty_card_number = api.qrLoyaltyCardNumber(),
                available_notifications = RealmList<String>().apply {
                    // A null list from the API leaves the RealmList empty rather than null. For
                    // example, a response without notifications yields a record with zero entries.
                    api.availableNotifications()?.let { addAll(it) }
                },
                segment_id = api.segmentId(),
                loyalty_card_number = api.loyaltyCardNumber(),
                new_messages = UserProfileNewMessagesDB(changePersonalData = api.newMessages()?.changePersonalData()),
            )
        }

        /**
         * JvmStatic exposes this on the class itself for Java callers, as with mapFromApi.
         */
        @JvmStatic
        fun mapFromEntity(entity: UserProfile): UserProfileDB {
            // Rebuilds a record from a domain object, usually to save local changes. Unlike
            // mapFromApi, it carries over phoneChanged and the entity's own
            // personalPhoneFormatted. The manager is converted with toDb only when present, so a
            // null manager stays null.
            return UserProfileDB(
                label = entity.label(),
                id = entity.id(),
                active = entity.active(),
                client_code = entity.clientCode(),
                email = entity.email(),
                lastname = entity.lastname(),
                login = entity.login(),
                show_my_address = entity.showMyAddress(),
                name = entity.name(),
                personal_phone = PhoneFormatter.format(entity.personalPhone()),
                personal_phone_formatted = entity.personalPhoneFormatted(),
                personal_photo = entity.personalPhoto(),
                personal_gender = entity.personalGender(),
                personal_birthday = entity.personalBirthday(),
                is_card_loyalty = entity.cardLoyalty(),
                birthday_can_changed = entity.birthdayCanChanged(),
                is_phone_changed = entity.phoneChanged(),
                expert = entity.expert(),
                group_cache = entity.groupCache(),
                group_cache_name = entity.groupCacheName(),
                age = entity.age(),
                gold_id = entity.goldId(),
                is_delivery_access = entity.deliveryAccess(),
                loyalty_points = entity.loyaltyPoints(),
                qr_loyalty_card_number = entity.qrLoyaltyCardNumber(),
                manager = entity.manager()?.toDb(),
                allow_push_notification = entity.allowPushNotification(),
                allow_sms_notification = entity.allowSmsNotification(),
                available_notifications = RealmList<String>().apply {
                    // Copies the entity's notifications into a new RealmList, so the stored list
                    // does not share the domain object's list. A null list from the entity gives
                    // an empty RealmList.
                    entity.availableNotifications()?.let { addAll(it) }
                },
                segment_id = entity.segmentId(),
                loyalty_card_number = entity.loyaltyCardNumber(),
                new_messages = UserProfileNewMessagesDB(changePersonalData = entity.newMessages()?.changePersonalData())
            )
        }
    }
}
