package product.statistic;

import ru.telnelio.wine.features.booking.BookingViewModel;

/**
 * Builds the booking view model.
 */
public interface BookingComponent {
  BookingViewModel get();
}
