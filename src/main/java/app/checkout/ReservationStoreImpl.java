/*
 * Holds the latest checkout reservations as an observable state flow. saveReservations maps each
 * API reservation through toReserv and replaces the whole list, and getItems exposes the same flow
 * read-only.
 */
package app.checkout;

import app.checkout.model.CheckOutReservItem;
import app.basket.ui.CheckOutMapperKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutReservApi;

/**
 * The Class ReservationStoreImpl.
 */
public final class ReservationStoreImpl implements ReservationStore {

	/** The items. */
	private final MutableStateFlow<List<CheckOutReservItem>> items = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

	@Override
	public StateFlow<List<CheckOutReservItem>> getItems() {
		return FlowKt.asStateFlow(this.items);
	}

	@Override
	public Object saveReservations(List list, Continuation continuation) {
		MutableStateFlow mutableItemsFlow = this.items;
		Iterable<? extends CheckOutReservApi> iterable = list;
		// Sized from the input when it is a collection, otherwise 10. An empty input stores an
		// empty list, which clears earlier reservations.
		Collection reservations = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		Iterator<? extends CheckOutReservApi> it = iterable.iterator();
		while (it.hasNext()) {
			reservations.add(CheckOutMapperKt.toReserv(it.next()));
		}
		mutableItemsFlow.setValue(reservations);
		// The whole update runs synchronously, so the continuation is never used and the call
		// returns Unit without suspending.
		return Unit.INSTANCE;
	}

}
