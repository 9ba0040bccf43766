package app.checkout;

import I5.C_2;

import J5.s_2;

import N5.e_2;

import app.basket.ui.CheckOutMapperKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import k6.K_2;
import k6.M_2;
import k6.h_2;
import k6.w_2;

import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservApi;

/**
 * The Class ReservationStoreImpl.
 */
public final class ReservationStoreImpl implements ReservationStore {

	/** The items. */
	private final w_2 items = M_2.a(s_2.k());

	@Override
	public K_2 getItems() {
		return h_2.b(this.items);
	}

	@Override
	public Object saveReservations(List list, e_2 continuation) {
		// Saving replaces the stored list as a whole instead of appending. An empty input list
		// clears it.
		w_2 mutableItemsFlow = this.items;
		Iterable<? extends CheckOutReservApi> iterable = list;
		// A fresh list is built, so the stored value is not the caller's list object.
		Collection reservations = new ArrayList(s_2.t(iterable, 10));
		Iterator<? extends CheckOutReservApi> it = iterable.iterator();
		while (it.hasNext()) {
			// Each entry is mapped in input order.
			reservations.add(CheckOutMapperKt.toReserv(it.next()));
		}
		mutableItemsFlow.setValue(reservations);
		return C_2.a;
	}

}
