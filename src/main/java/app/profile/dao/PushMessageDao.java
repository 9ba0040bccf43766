package app.profile.dao;

import N5.e_2;

import java.util.List;

import ru.telnelio.wine.service.database.entity.PushMessageEntity;

/**
 * Push message storage; every method except insertPushMessage and observeAllPushMessages takes an
 * e_2 continuation.
 */
public interface PushMessageDao {
    
    k6.f_2 observeAllPushMessages();
    
    Object getPushMessageById(String id, e_2 $completion);
    
    Object getAllPushMessages(e_2 $completion);
    
    void insertPushMessage(PushMessageEntity pushMessage);
    
    Object deletePushMessages(List pushMessages, e_2 $completion);
}
