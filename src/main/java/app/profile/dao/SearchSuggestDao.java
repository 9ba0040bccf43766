package app.profile.dao;

import kotlin.coroutines.Continuation;
import ru.telnelio.wine.service.database.entity.SearchSuggestRoomEntity;

public interface SearchSuggestDao {
    Object getRecent(Continuation continuation);

    Object insert(SearchSuggestRoomEntity searchSuggestRoomEntity, Continuation continuation);

    Object clearHistory(Continuation continuation);
}
