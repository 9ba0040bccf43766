/*
 * Declares the events data calls as suspend functions, each wrapping a response that may be null
 * in an app Result. Besides events, it also pages stores and sends a message.
 */
package api.client

import app.event.FilterItemItem
import app.result.Result
import ru.telnelio.wine.service.api.responses.SimpleMessageResponse
import ru.telnelio.wine.service.api.responses.events.EventDetailedResponse
import ru.telnelio.wine.service.api.responses.events.EventRegistrationResponse
import ru.telnelio.wine.service.api.responses.events.EventsResponse
import ru.telnelio.wine.service.api.responses.store.StoreResponse

interface EventsRepository {
    suspend fun getEventDetailed(id: Long): Result<EventDetailedResponse?>
    suspend fun registerForEvent(id: Long, params: Map<String, String>?): Result<EventRegistrationResponse?>
    suspend fun getEvents(page: Int): Result<EventsResponse?>
    suspend fun getStore(page: Int): Result<StoreResponse?>
    /**
     * Returns one page of events narrowed by an optional date filter, the selected filter values
     * grouped by key, and an optional url; any of these may be null.
     */
    suspend fun getEventsFiltered(
        page: Int,
        dateFilter: String?,
        filters: Map<String, List<FilterItemItem>>?,
        url: String?
    ): Result<EventsResponse?>
    suspend fun sendMessage(
        id: String?,
        name: String?,
        email: String?,
        persons: String?,
        phone: String?,
        children: String?
    ): Result<SimpleMessageResponse?>
}
