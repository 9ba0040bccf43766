/*
 * Builds EditAddressViewModel instances through an EditAddressComponent: the AddressInput given to
 * create goes directly to component.get, and that call's result is returned unchanged.
 */
package ru.telnelio.wine.features.edit_address;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import address2.AddressInput;
import app.editaddress.EditAddressComponent;

public final class EditAddressFactory implements EditAddressViewModel.Factory {
  private final EditAddressComponent component;

  EditAddressFactory(EditAddressComponent component) {
    this.component = component;
  }

  /**
   * The Dagger InstanceFactory wraps the single adapter, and the Provider returns that same object
   * from each get().
   */
  public static Provider<EditAddressViewModel.Factory> create(EditAddressComponent component) {
    return InstanceFactory.<EditAddressViewModel.Factory>create(new EditAddressFactory(component));
  }

  @Override public EditAddressViewModel create(AddressInput arg) {
    return component.get(arg);
  }
}
