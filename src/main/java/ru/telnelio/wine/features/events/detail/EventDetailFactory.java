/*
 * Implements EventDetailViewModel.Factory by forwarding each EventDetailArguments value to
 * EventDetailComponent.get and returning its result; the static create wraps one adapter in a
 * Dagger Provider.
 */
package ru.telnelio.wine.features.events.detail;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import eventdetail.EventDetailArguments;
import eventdetail.EventDetailComponent;

public final class EventDetailFactory implements EventDetailViewModel.Factory {
  private final EventDetailComponent component;

  /**
   * Package-private, so instances outside this package come only from the static create.
   */
  EventDetailFactory(EventDetailComponent component) {
    this.component = component;
  }

  public static Provider<EventDetailViewModel.Factory> create(EventDetailComponent component) {
    return InstanceFactory.<EventDetailViewModel.Factory>create(new EventDetailFactory(component));
  }

  @Override public EventDetailViewModel create(EventDetailArguments arg) {
    return component.get(arg);
  }
}
