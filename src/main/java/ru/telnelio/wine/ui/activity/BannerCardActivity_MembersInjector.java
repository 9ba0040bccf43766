package ru.telnelio.wine.ui.activity;

import banner.BannerCardPresenter;
import javax.inject.Provider;

/**
 * Sets BannerCardActivity's injected fields, in the form Dagger generates beside the class.
 */
public final class BannerCardActivity_MembersInjector {

    private BannerCardActivity_MembersInjector() {
    }

    public static void injectPresenter(BannerCardActivity instance, BannerCardPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenterProvider(BannerCardActivity instance, Provider<BannerCardPresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
