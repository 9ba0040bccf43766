/*
 * Serves GalleryViewModel.ViewModelFactory from a GalleryComponent by passing the
 * FullScreenGalleryScreenArguments given to create directly to component.get; the static create
 * publishes one adapter through Dagger's InstanceFactory.
 */
package ru.telnelio.wine.features.full_screen_gallery;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import fullscreen.gallery.FullScreenGalleryScreenArguments;
import fullscreen.gallery.GalleryComponent;

public final class GalleryFactory implements GalleryViewModel.ViewModelFactory {
  private final GalleryComponent component;

  GalleryFactory(GalleryComponent component) {
    this.component = component;
  }

  /**
   * Every get() on the returned Provider gives back that one adapter, so all callers share the
   * same component.
   */
  public static Provider<GalleryViewModel.ViewModelFactory> create(GalleryComponent component) {
    return InstanceFactory.<GalleryViewModel.ViewModelFactory>create(new GalleryFactory(component));
  }

  @Override public GalleryViewModel create(FullScreenGalleryScreenArguments arg) {
    return component.get(arg);
  }
}
