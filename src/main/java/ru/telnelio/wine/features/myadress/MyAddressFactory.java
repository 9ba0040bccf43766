/*
 * Supplies MyAddressViewModel.MyAddressViewModelFactory from an AddressComponent;
 * createViewModel() obtains the view model by calling component.build().
 */
package ru.telnelio.wine.features.myadress;

import app.address.AddressComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MyAddressFactory implements MyAddressViewModel.MyAddressViewModelFactory {
  private final AddressComponent component;

  MyAddressFactory(AddressComponent component) {
    this.component = component;
  }

  /**
   * Publishes a single adapter through Dagger's InstanceFactory, whose Provider returns it
   * unchanged every time.
   */
  public static Provider<MyAddressViewModel.MyAddressViewModelFactory> create(AddressComponent component) {
    return InstanceFactory.<MyAddressViewModel.MyAddressViewModelFactory>create(new MyAddressFactory(component));
  }

  @Override public MyAddressViewModel createViewModel() {
    return component.build();
  }
}
