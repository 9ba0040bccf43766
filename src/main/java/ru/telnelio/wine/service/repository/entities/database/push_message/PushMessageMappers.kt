/*
 * Converts push notifications between the domain PushNotification and the stored PushMessageDB by
 * copying the same six fields one to one in each direction. The companion object holds one shared
 * instance of each mapper for callers to reuse.
 */
package ru.telnelio.wine.service.repository.entities.database.push_message

import mapper.DbToDomainMapper
import mapper.DomainToDbMapper
import notification.PushNotification

class PushMessageMappers {
    class MapPushNotificationToEntity : DbToDomainMapper<PushNotification, PushMessageDB> {
        /**
         * Reads a stored record into a new domain object and leaves the record unchanged.
         */
        override fun map(item: PushMessageDB): PushNotification {
            return PushNotification(
                id = item.id,
                title = item.title,
                message = item.message,
                deeplink = item.deeplink,
                isRead = item.isRead,
                receivedTimestamp = item.receivedTimestamp
            )
        }
    }

    class MapPushNotificationToDB : DomainToDbMapper<PushMessageDB, PushNotification> {
        /**
         * Goes through the PushMessageDB constructor, whose init block copies each value into the
         * stored fields.
         */
        override fun map(item: PushNotification): PushMessageDB {
            return PushMessageDB(
                id = item.id,
                title = item.title,
                message = item.message,
                deeplink = item.deeplink,
                isRead = item.isRead,
                receivedTimestamp = item.receivedTimestamp
            )
        }
    }

    companion object {
        val toEntity = MapPushNotificationToEntity()
        val toDB = MapPushNotificationToDB()
    }
}
