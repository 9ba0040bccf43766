/*
 * Screen that shows a feed inside a FeedFragment. The title comes from the launching intent and is
 * used both for the toolbar and as the fragment's argument. It receives its presenter and
 * presenter provider through dependency injection, supplies a screen name per analytics provider,
 * and marks the catalog item as its navigation entry.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;

import javax.inject.Inject;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsProvider;

import baseactivity.BaseMvpActivity;

import di.MvpComponent;

import feed.FeedFragment;

import mvp.MvpPresenter;
import mvp.MvpView;

import presenterprovider.PresenterProvider;

import ru.telnelio.wine.R;
import ru.telnelio.wine.utils.plugin.AFPlugin;
import ru.telnelio.wine.utils.plugin.DYPlugin;

public class FeedEventsActivity extends BaseMvpActivity<MvpView, MvpPresenter> implements MvpView {

    private CoordinatorLayout coordinatorLayout;

    @Override protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override protected void injectDependencies(MvpComponent component) {
        component.injectFeedEvents(this);
    }

    @Inject
    MvpPresenter presenter;

    @Override protected MvpPresenter getPresenter() {
        return presenter;
    }

    @Inject
    PresenterProvider<MvpPresenter> presenterProvider;

    MvpPresenter providePresenter() {
        return presenterProvider.get();
    }

    /**
     * Crashlytics gets a literal name, while DY and AF take their names from the screen enums of
     * their plugins. Any other provider gets null.
     */
    @Override protected String getScreenName(AnalyticsProvider provider) {
        switch (provider) {
            case CRASHLYTICS:
                return "FeedEventsActivity";
            case DY:
                return DYPlugin.SCREENS.FEED_EVENTS_ACTIVITY.getValue();
            case AF:
                return AFPlugin.SCREENS.FEED_EVENTS_ACTIVITY.getValue();
        }
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_events);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        // The title stays empty only when the intent carries no extras at all. If extras exist
        // without a "title" key, Bundle.getString returns null and null is used.
        String title = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
        }

        setToolbarTitle(title);

        // "FEED" is the tag both for the lookup on restore and for the fragment added below. A
        // restored fragment is reused, so no second FeedFragment is added.
        Fragment feedFragment = null;
        if (savedInstanceState != null) {
            feedFragment = getSupportFragmentManager().findFragmentByTag("FEED");
        }

        if (feedFragment == null) {
            feedFragment = FeedFragment.newInstance(title);
            getSupportFragmentManager().q()
                    .s(R.id.content, feedFragment, "FEED")
                    .i();
        }
    }

    @Override protected int getNavigationItemId() {
        return R.id.catalog;
    }
}
