package storemap;

import app.map.StoreMapScreenArguments;
import ru.telnelio.wine.features.evrenix.activity_map_container.ActivityMapContainerViewModel;

/**
 * Builds the one-shop map screen's view model.
 */
public interface MapComponent {
  ActivityMapContainerViewModel create(StoreMapScreenArguments arguments);
}
