package ru.telnelio.wine.ui.activity;

import brands.BrandsListPresenter;
import javax.inject.Provider;

/**
 * Sets BrandsListActivity's injected fields, in the form Dagger generates beside the class.
 */
public final class BrandsListActivity_MembersInjector {

    private BrandsListActivity_MembersInjector() {
    }

    public static void injectPresenter(BrandsListActivity instance, BrandsListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenterProvider(BrandsListActivity instance, Provider<BrandsListPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
