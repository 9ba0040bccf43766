package ru.telnelio.wine.ui.activity;

import dev.DevPresenter;
import javax.inject.Provider;

/**
 * Sets DevActivity's injected fields, in the form Dagger generates beside the class.
 */
public final class DevActivity_MembersInjector {

    private DevActivity_MembersInjector() {
    }

    public static void injectPresenter(DevActivity instance, DevPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenterProvider(DevActivity instance, Provider<DevPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
