/*
 * Hosts a promo feed under a toolbar. onCreate uses the optional "title" extra as the toolbar
 * title, falling back to R.string.sim_promo_title when it is missing or empty. It adds a
 * FeedFragment built with that title under the tag "FEED". It also sends a promo-screen analytics
 * event each time onCreate runs.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.BaseMvpToolbarActivity;
import di.ActivityComponent;
import feed.FeedFragment;
import promo.PromoPresenter;
import promo.PromoView;
import ru.telnelio.wine.R;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

/**
 * Promo list screen
 */
public class PromoActivity extends BaseMvpToolbarActivity<PromoView, PromoPresenter> implements PromoView {

    /**
     * Coordinator layout for snack bars
     */
    private CoordinatorLayout coordinatorLayout;

    /**
     * Presenter instance for promo screen
     */
    PromoPresenter presenter;

    /**
     * Presenter provider
     */
    p7.a_2<PromoPresenter> presenterProvider;

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected PromoPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getMenuItemId() {
        // Returns R.id.overview as this screen's menu item, where the product screens use
        // R.id.catalog.
        return R.id.overview;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promo_list);

        coordinatorLayout = findViewById(R.id.coordinator);
        String title = "";
        final Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            title = arguments.getString("title", "");
        }
        setToolbarTitle(!title.isEmpty() ? title : getString(R.string.sim_promo_title));

        final FragmentManager supportFragmentManager = getSupportFragmentManager();

        // With no saved state the lookup is skipped, so a first launch always adds a new
        // FeedFragment. After recreation a new one is added only when the lookup for "FEED"
        // returns null.
        final Fragment fragmentByTag = savedInstanceState != null ?
                supportFragmentManager.l0("FEED") : null;

        if (fragmentByTag == null) {
            // Receives the raw title, which is empty when no extra was given, even though the
            // toolbar then shows the fallback string.
            final FeedFragment favoritesListFragment = FeedFragment.newInstance(title);
            supportFragmentManager.q()
                    .t(R.id.content, favoritesListFragment, "FEED")
                    .i();
        }
        FirebaseAnalyticsPluginKt.eventPromoScreenAppear();
    }

    /**
     * Provider method for promo list screen presenter
     *
     * @return Promo list screen presenter
     */
    PromoPresenter providePresenter() {
        return presenterProvider.get();
    }
}
