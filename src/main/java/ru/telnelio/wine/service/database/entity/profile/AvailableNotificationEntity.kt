package ru.telnelio.wine.service.database.entity.profile

/**
 * One notification kind the user may switch on, as the server names it ("push", "sms"...).
 */
typealias AvailableNotificationEntity = String
