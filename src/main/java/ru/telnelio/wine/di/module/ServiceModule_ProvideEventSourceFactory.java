/*
 * Supplies EventSource by calling provideEventSource on the held ServiceModule and null-checking
 * the result. It takes no dependencies.
 */
package ru.telnelio.wine.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.event.EventSource;

public final class ServiceModule_ProvideEventSourceFactory implements Factory<EventSource> {
    private final ServiceModule component;

    public ServiceModule_ProvideEventSourceFactory(ServiceModule component) {
        this.component = component;
    }

    public static ServiceModule_ProvideEventSourceFactory create(ServiceModule component) {
        return new ServiceModule_ProvideEventSourceFactory(component);
    }

    public static EventSource provideEventSource(ServiceModule component) {
        return Preconditions.checkNotNull(component.provideEventSource());
    }

    @Override
    public EventSource get() {
        // Calls the module on every get(). Whether that returns one shared EventSource or a new
        // one is decided in ServiceModule.
        return provideEventSource(component);
    }
}
