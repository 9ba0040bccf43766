package shopshost;

import app.mapscreen.ScreenArguments;
import ru.telnelio.wine.features.evrenix.host.EvreNixHostViewModel;

/**
 * Builds the shops host screen's view model.
 */
public interface EvreNixHostComponent {
  EvreNixHostViewModel create(ScreenArguments arguments);
}
