package scanner;

import ru.telnelio.wine.features.scan.ScanViewModel;

/**
 * Builds the scanner view model.
 */
public interface ScanComponent {
  ScanViewModel create();
}
