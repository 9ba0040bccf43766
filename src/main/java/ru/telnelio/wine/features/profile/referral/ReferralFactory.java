package ru.telnelio.wine.features.profile.referral;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.referral.ReferralComponent;

public final class ReferralFactory implements ReferralViewModel.Factory {
  private final ReferralComponent component;

  ReferralFactory(ReferralComponent component) {
    this.component = component;
  }

  public static Provider<ReferralViewModel.Factory> create(ReferralComponent component) {
    return InstanceFactory.<ReferralViewModel.Factory>create(new ReferralFactory(component));
  }

  /**
   * Pure delegation: one getViewModel() call is one component.get() call, with no state kept in
   * between.
   */
  @Override public ReferralViewModel getViewModel() {
    return component.get();
  }
}
