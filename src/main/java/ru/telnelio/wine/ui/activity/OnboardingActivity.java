/*
 * Onboarding screen with a ViewPager of pages, a row of page indicators and a separate content
 * view. The two views replace each other through showOnboarding and showContent. Page changes
 * resize the indicators and log a tutorial-screen event with the page index. Back steps through
 * the pages, then back from content, and only then falls to a registered BackHandler and the
 * default action. Finishing or skipping marks onboarding as shown through the presenter and opens
 * MainActivity.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import adapter.OnboardingPagerAdapter;

import analytics.AnalyticsProvider;

import baseactivity.PlainMvpActivity;

import di.MvpComponent;

import holder.BackHandler;
import holder.BackHandlerHolder;

import onboarding.OnboardingPresenter;
import onboarding.OnboardingView;

import onboardingskip.OnboardingSkipListener;

import presenterprovider.PresenterProvider;

import ru.telnelio.wine.R;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

public class OnboardingActivity extends PlainMvpActivity<OnboardingView, OnboardingPresenter> implements OnboardingView, BackHandlerHolder, OnboardingSkipListener {

    private CoordinatorLayout coordinatorLayout;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<View> indicators;
    private View contentView;

    private BackHandler backHandler;

    /**
     * Always creates five indicator views, whatever the adapter holds. It appends them to the
     * layout and then sizes them for the starting page.
     */
    private void setupIndicators(int position) {
        indicators = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            View view = new View(this);
            indicators.add(view);
            indicatorLayout.addView(view);
        }
        updateIndicators(position);
    }

    // The selected page's indicator is drawn wider than the others
    private void updateIndicators(int position) {
        if (indicators != null) {
            // Sizes are in dp and then cast to whole pixels, which truncates. For example, at
            // density 2.625 the selected dot is 42x21 px, the others 21x21, and each margin 15 px,
            // since 15.75 becomes 15.
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < indicators.size(); i++) {
                if (i == position) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int) (16 * density),
                            (int) (8 * density)
                    );
                    params.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
                    indicators.get(i).setLayoutParams(params);
                    indicators.get(i).setBackgroundResource(R.drawable.bg_indicator_selected);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int) (8 * density),
                            (int) (8 * density)
                    );
                    params.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
                    indicators.get(i).setLayoutParams(params);
                    indicators.get(i).setBackgroundResource(R.drawable.bg_indicator_inactive);
                }
            }
        }
    }


    @Override protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override protected void injectDependencies(MvpComponent component) {
        component.injectOnboarding(this);
    }

    OnboardingPresenter presenter;

    @Override protected OnboardingPresenter getPresenter() {
        return presenter;
    }

    PresenterProvider<OnboardingPresenter> presenterProvider;

    OnboardingPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override protected String getScreenName(AnalyticsProvider provider) {
        switch (provider) {
            case CRASHLYTICS:
                return "OnboardingActivity";
        }
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
        contentView = findViewById(R.id.content);

        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));

        // Called before the listener is attached, so the first page's indicator is set here and
        // not through onPageSelected.
        setupIndicators(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                updateIndicators(position);
                // position + "" turns the index into a string, so the third page, index 2, is
                // logged as "2".
                FirebaseAnalyticsPluginKt.eventTutorialScreenAppear(position + "");
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        // The call without an argument records that the tutorial screen opened. Later selections
        // are logged with their index by the listener.
        FirebaseAnalyticsPluginKt.eventTutorialScreenAppear();
    }

    /**
     * The flag bits are set before startActivity. finish() removes this screen, so back from
     * MainActivity does not return to onboarding.
     */
    @Override public void onOnboardingFinished() {
        getPresenter().markOnboardingShown();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override public void showOnboarding() {
        viewPager.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);
    }

    /**
     * The order matters: first step back one page, then at page 0 return from the content view to
     * the pager. Only when the pager is already showing at page 0 does the handler, or the default
     * action, get the press.
     */
    @Override public void onBackPressed() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        } else {
            if (contentView.getVisibility() == View.VISIBLE) {
                showOnboarding();
            } else {
                boolean handled = false;

                if (backHandler != null) {
                    handled = backHandler.handleBackPressed();
                }

                if (!handled) {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override public void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }

    /**
     * The pager is made visible first, because a call while the content view is showing would
     * otherwise move a hidden pager.
     */
    @Override public void onNextPage() {
        showOnboarding();
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Skipping follows exactly the same path as finishing, including marking onboarding as shown.
     */
    @Override public void skipOnboarding() {
        onOnboardingFinished();
    }
}
