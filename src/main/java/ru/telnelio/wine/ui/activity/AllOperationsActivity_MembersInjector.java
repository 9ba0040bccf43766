/*
 * Static setters that write a presenter and a presenter provider straight into
 * AllOperationsActivity's fields; the private constructor keeps the class from being instantiated.
 */
package ru.telnelio.wine.ui.activity;

import javax.inject.Provider;
import operations.AllOperationsPresenter;

/**
 * Sets AllOperationsActivity's injected fields, in the form Dagger generates beside the class.
 */
public final class AllOperationsActivity_MembersInjector {

    private AllOperationsActivity_MembersInjector() {
    }

    /**
     * Assigns the field directly, so presenter and presenterProvider must be visible in this
     * package, not private.
     */
    public static void injectPresenter(AllOperationsActivity instance, AllOperationsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenterProvider(AllOperationsActivity instance, Provider<AllOperationsPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
