/*
 * Serves CropImageViewModel.Factory from a CropImageComponent, where createViewModel() takes no
 * input and returns component.get().
 */
package ru.telnelio.wine.features.profile.crop_image;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import crop.state.CropImageComponent;

public final class CropImageFactory implements CropImageViewModel.Factory {
  private final CropImageComponent component;

  CropImageFactory(CropImageComponent component) {
    this.component = component;
  }

  /**
   * Wraps one adapter in a Dagger Provider; because the constructor is package-private, this is
   * how other packages obtain it.
   */
  public static Provider<CropImageViewModel.Factory> create(CropImageComponent component) {
    return InstanceFactory.<CropImageViewModel.Factory>create(new CropImageFactory(component));
  }

  @Override public CropImageViewModel createViewModel() {
    return component.get();
  }
}
