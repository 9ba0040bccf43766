/*
 * Runs a three-page QR-scanner onboarding in a ViewPager. onCreate fades the screen in, builds
 * three indicator dots and listens for page changes. Each page change logs an analytics event and
 * restyles the dots, and pages 1 and 2 also play bill and phone image animations. The next button
 * advances one page; on the last page it marks onboarding complete through the presenter, opens
 * AuthActivity when the user is not authorized, and finishes.
 */
package ru.telnelio.wine.ui.activity;

import al.OnboardingListener;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import bl.BaseMvpActivity;
import cl.OnboardingPagerAdapter;
import dh.QROnboardingPresenter;
import dh.QROnboardingView;
import ka.ActivityComponent;
import p7.PresenterProvider;
import yk.BackHandler;
import yk.BackPressListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.auth.AuthActivity;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

public class QROnboardingActivity extends BaseMvpActivity<QROnboardingView, QROnboardingPresenter> implements QROnboardingView, BackPressListener, OnboardingListener {

    private CoordinatorLayout coordinatorLayout;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<View> indicators;

    @Inject
    PresenterProvider<QROnboardingPresenter> presenterProvider;
    @Inject
    QROnboardingPresenter presenter;
    private BackHandler backHandler;

    private ImageView phoneImage;
    private ImageView billImage;

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    protected void injectDependencies(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onNextClicked() {
        // Index 2 is the last of the three pages that the indicators stand for.
        if (viewPager.getCurrentItem() == 2) {
            presenter.completeOnboarding();
            if (!presenter.isAuthorized()) {
                // Only users who are not authorized are sent to AuthActivity; either way this
                // screen closes.
                startActivity(new Intent(QROnboardingActivity.this, AuthActivity.class));
            }
            finish();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @NonNull
    @Override
    protected QROnboardingPresenter getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unused")
    QROnboardingPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the handler first and falls through to the default only when there is no
        // handler or it does not consume the press.
        if (backHandler == null || !backHandler.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qronboarding);
        coordinatorLayout = findViewById(R.id.coordinator);
        indicatorLayout = findViewById(R.id.layout_indicator);
        viewPager = findViewById(R.id.vp);
        viewPager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
        // Has to run after indicatorLayout is found, since the dots are added to it; the pager's
        // current page is marked as selected.
        createIndicators(viewPager.getCurrentItem());

        billImage = findViewById(R.id.iv_bill);
        phoneImage = findViewById(R.id.iv_phone);

        // Starts transparent and fades in over 500 ms; a ViewPropertyAnimator starts on its own
        // without start().
        coordinatorLayout.setAlpha(0f);
        coordinatorLayout.animate().alpha(1f).setDuration(500);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is sent as a string, so "1" stands for the second page.
                FirebaseAnalyticsPluginKt.eventQRScannerTutorialScreenAppear(String.valueOf(position));
                updateIndicators(position);
                if (position == 1) {
                    billImage.setVisibility(View.VISIBLE);
                    // The bill drops from its own height above its place to 12 dp below it, and
                    // fillAfter holds it there until animateBill runs.
                    Animation animation = new TranslateAnimation(0, 0, -billImage.getHeight(), dpToPx(12));
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    billImage.startAnimation(animation);

                    Handler handler = new Handler(Looper.getMainLooper());
                    // The 500 ms delay matches the drop's duration, so the bounce back starts as
                    // the drop ends.
                    handler.postDelayed(this::animateBill, 500);

                } else if (position == 2) {
                    billImage.setVisibility(View.VISIBLE);
                    // On the last page the bill slides 48 dp left, while the phone slides in
                    // horizontally from an offset equal to its height; page 0 has no animation.
                    Animation animation = new TranslateAnimation(0, -dpToPx(48), 0, 0);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    billImage.startAnimation(animation);

                    phoneImage.setVisibility(View.VISIBLE);
                    Animation animation2 = new TranslateAnimation(phoneImage.getHeight(), 0, 0, 0);
                    animation2.setDuration(500);
                    animation2.setFillAfter(true);
                    phoneImage.startAnimation(animation2);


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            private void animateBill() {
                // Settles the bill from 12 dp below back to its place in 150 ms.
                Animation animation = new TranslateAnimation(0, 0, dpToPx(12), 0);
                animation.setDuration(150);
                animation.setFillAfter(true);
                billImage.startAnimation(animation);
            }
        });

    }

    public static int dpToPx(double dp) {
        // Uses the system display density and truncates the result; at density 2.0, 12 dp gives 24
        // px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void createIndicators(int position) {
        indicators = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            View v = new View(this);
            indicators.add(v);
            indicatorLayout.addView(v);
        }

        updateIndicators(position);
    }


    private void updateIndicators(int selectedPosition) {
        // Returns early if called before createIndicators has built the list.
        if (indicators == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;

        for (int i = 0; i < indicators.size(); i++) {
            if (i == selectedPosition) {
                // The selected dot is a 16 by 8 dp pill and the others are 8 by 8 dp, each with 6
                // dp side margins; at density 3 the pill is 48 by 24 px with 18 px margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (16 * dp), (int) (8 * dp));
                int margin = (int) (6 * dp);
                params.setMargins(margin, 0, margin, 0);
                indicators.get(i).setLayoutParams(params);
                indicators.get(i).setBackgroundResource(R.drawable.bg_indicator_selected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (8 * dp), (int) (8 * dp));
                int margin = (int) (6 * dp);
                params.setMargins(margin, 0, margin, 0);
                indicators.get(i).setLayoutParams(params);
                indicators.get(i).setBackgroundResource(R.drawable.bg_indicator_inactive);
            }
        }
    }


}
