package fullscreen.gallery;

import ru.telnelio.wine.features.full_screen_gallery.GalleryViewModel;

/**
 * Builds the photo gallery view model for the given photos.
 */
public interface GalleryComponent {
  GalleryViewModel get(FullScreenGalleryScreenArguments arguments);
}
