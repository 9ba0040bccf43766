package app.checkout;

import N5.e_2;

import app.store.BaseStore;

import java.util.List;

import k6.K_2;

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
	Object saveReservations(List list, e_2 continuation);
	
	/**
	 * Exposes the reservations that saveReservations stores.
	 */
	K_2 getItems();

}
