/*
 * Supplies ReservationStore from ServiceModule.provideReservationStore with no dependencies. Both
 * get() and the static method call the module and null-check the result.
 */
package ru.telnelio.wine.di.module;

import app.checkout.ReservationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideReservationStoreFactory implements Factory<ReservationStore> {
    /**
     * The ServiceModule whose provideReservationStore runs on every get().
     */
    private final ServiceModule component;

    public ServiceModule_ProvideReservationStoreFactory(ServiceModule component) {
        this.component = component;
    }

    public static ServiceModule_ProvideReservationStoreFactory create(ServiceModule component) {
        return new ServiceModule_ProvideReservationStoreFactory(component);
    }

    public static ReservationStore provideReservationStore(ServiceModule component) {
        // A null from the module becomes a NullPointerException rather than an injected null.
        return Preconditions.checkNotNull(component.provideReservationStore());
    }

    @Override
    public ReservationStore get() {
        return provideReservationStore(component);
    }
}
