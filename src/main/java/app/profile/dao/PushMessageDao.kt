/*
 * Push messages stored by String id: observe them all, look one up, insert one, mark several read
 * by id, or delete them all.
 */
package app.profile.dao

import kotlinx.coroutines.flow.Flow
import ru.telnelio.wine.service.database.entity.PushMessageEntity

/**
 * Push message storage; every method except insertPushMessage and observeAllPushMessages suspends.
 */
interface PushMessageDao {

    /**
     * Returns a Flow of the whole message list rather than one snapshot.
     */
    fun observeAllPushMessages(): Flow<List<PushMessageEntity>>

    /**
     * Null when no message has this id.
     */
    suspend fun getPushMessageById(id: String): PushMessageEntity?

    suspend fun deleteAllPushMessages()

    fun insertPushMessage(pushMessage: PushMessageEntity)

    suspend fun markPushMessagesRead(pushMessages: List<String>)
}
