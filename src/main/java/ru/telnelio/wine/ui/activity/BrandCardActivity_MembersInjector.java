package ru.telnelio.wine.ui.activity;

import brand.BrandCardPresenter;
import javax.inject.Provider;

/**
 * Sets BrandCardActivity's injected fields, in the form Dagger generates beside the class.
 */
public final class BrandCardActivity_MembersInjector {

    private BrandCardActivity_MembersInjector() {
    }

    public static void injectPresenter(BrandCardActivity instance, BrandCardPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenterProvider(BrandCardActivity instance, Provider<BrandCardPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
