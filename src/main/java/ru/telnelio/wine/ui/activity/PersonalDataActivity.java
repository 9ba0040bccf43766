/*
 * Profile screen that first shows a PersonalCommonFragment. It passes results of request 204 to
 * the fragment tagged with PersonalDataFragment's simple name, receives its presenter and provider
 * through injection, and marks the profile item as its navigation entry.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsProvider;

import baseactivity.BaseMvpActivity;

import di.MvpComponent;

import mvp.MvpPresenter;
import mvp.MvpView;

import personal.PersonalCommonFragment;
import personal.PersonalDataFragment;

import presenterprovider.PresenterProvider;

import ru.telnelio.wine.R;

public class PersonalDataActivity extends BaseMvpActivity<MvpView, MvpPresenter> implements MvpView {

    private CoordinatorLayout coordinatorLayout;

    @Override protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override protected void injectDependencies(MvpComponent component) {
        component.injectPersonalData(this);
    }

    MvpPresenter presenter;

    @Override protected MvpPresenter getPresenter() {
        return presenter;
    }

    PresenterProvider<MvpPresenter> presenterProvider;

    MvpPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override protected int getNavigationItemId() {
        return R.id.profile;
    }

    /**
     * Only CRASHLYTICS is named; every other provider receives null.
     */
    @Override protected String getScreenName(AnalyticsProvider provider) {
        switch (provider) {
            case CRASHLYTICS:
                return "PersonalDataActivity";
        }
        return null;
    }

    /**
     * Forwarded only for request 204 with an OK result and non-null data. If no fragment holds
     * that tag the result is dropped, and every other result goes to super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hand the result to the fragment that started the request
        if (requestCode == 204 && resultCode == RESULT_OK && data != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PersonalDataFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_data);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        // On a fresh start nothing is looked up and a new fragment is created. On restore the
        // fragment kept by the fragment manager is reused, so no duplicate is added.
        Fragment personalCommonFragment = null;
        if (savedInstanceState != null) {
            personalCommonFragment = getSupportFragmentManager().findFragmentByTag("PERSONAL_COMMON");
        }

        if (personalCommonFragment == null) {
            personalCommonFragment = PersonalCommonFragment.create();
            // "PERSONAL_COMMON" is the same tag the restore lookup above searches for.
            getSupportFragmentManager().q()
                    .s(R.id.content, personalCommonFragment, "PERSONAL_COMMON")
                    .i();
        }
    }
}
