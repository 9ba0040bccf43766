package app.checkout;

import kotlin.coroutines.Continuation;

import app.store.BaseStore;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The Interface ReservationStore.
 */
public interface ReservationStore extends BaseStore {
	
	/**
	 * Saves the reservations.
	 *
	 * @param list the reservations
	 * @param continuation the continuation
	 * @return the result
	 */
	Object saveReservations(List list, Continuation continuation);
	
	/**
	 * Exposes the reservations that saveReservations stores.
	 */
	StateFlow getItems();

}
