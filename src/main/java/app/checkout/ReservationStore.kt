/*
 * Holds checkout reservations in memory: saveReservations takes the server's reservation list, and
 * getItems exposes reservation items to the screens as a StateFlow.
 */
package app.checkout

import app.checkout.model.CheckOutReservItem
import app.store.BaseStore
import kotlinx.coroutines.flow.StateFlow
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservApi

interface ReservationStore : BaseStore {

    /**
     * Replaces the stored reservations with the given ones.
     */
    suspend fun saveReservations(list: List<CheckOutReservApi>)

    /**
     * A StateFlow always has a current value, so a new collector gets the latest list at once and
     * then each later one.
     */
    fun getItems(): StateFlow<List<CheckOutReservItem>>

}
