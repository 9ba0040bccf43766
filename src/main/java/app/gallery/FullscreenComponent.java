package app.gallery;

import ru.telnelio.wine.features.fullscreen.FullScreenViewModel;

/**
 * Builds the full-screen image view model.
 */
public interface FullscreenComponent {
  FullScreenViewModel get(FullScreenImageArguments arguments);
}
