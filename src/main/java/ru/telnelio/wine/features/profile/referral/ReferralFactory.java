/*
 * Implements ReferralViewModel.ViewModelProvider over a ReferralComponent: getViewModel() forwards
 * to component.get(), and the static create publishes one adapter inside a Dagger Provider.
 */
package ru.telnelio.wine.features.profile.referral;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.referral.ReferralComponent;

public final class ReferralFactory implements ReferralViewModel.ViewModelProvider {
  private final ReferralComponent component;

  ReferralFactory(ReferralComponent component) {
    this.component = component;
  }

  /**
   * That Provider returns the identical adapter on every get(), so all callers reach the same
   * component.
   */
  public static Provider<ReferralViewModel.ViewModelProvider> create(ReferralComponent component) {
    return InstanceFactory.<ReferralViewModel.ViewModelProvider>create(new ReferralFactory(component));
  }

  @Override public ReferralViewModel getViewModel() {
    return component.get();
  }
}
