/*
 * Exposes an AuthComponent as AuthViewModel.Factory: create(AuthScreenArguments) passes its
 * argument unchanged to component.get, and the static create wraps one adapter in a Dagger
 * Provider.
 */
package ru.telnelio.wine.features.auth;

import app.auth.AuthComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthFactory implements AuthViewModel.Factory {
  private final AuthComponent component;

  AuthFactory(AuthComponent component) {
    this.component = component;
  }

  public static Provider<AuthViewModel.Factory> create(AuthComponent component) {
    return InstanceFactory.<AuthViewModel.Factory>create(new AuthFactory(component));
  }

  @Override public AuthViewModel create(AuthScreenArguments arg) {
    return component.get(arg);
  }
}
