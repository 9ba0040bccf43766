/*
 * Screen that hosts the sign-in flow. On first creation it places an AuthFragment under its simple
 * class name as the tag. Activity results with known request codes are passed to the fragment
 * found by tag, and the back press is first offered to a BackHandler that a child can register
 * through setBackHandler. It also exposes its coordinator and app bar layouts to the base class
 * and to AppBarLayoutHolder users.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import analytics.AnalyticsProvider;

import auth.AuthFragment;
import auth.PhoneAuthFragment;
import auth.SocialAuthFragment;

import baseactivity.BaseActivity;

import holder.AppBarLayoutHolder;
import holder.BackHandler;
import holder.BackHandlerHolder;

import ru.telnelio.wine.R;

public class AuthorizationActivity extends BaseActivity implements AppBarLayoutHolder, BackHandlerHolder {

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;

    private BackHandler backHandler;

    @Override protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Only CRASHLYTICS gets a name; every other provider receives null.
     */
    @Override protected String getScreenName(AnalyticsProvider provider) {
        switch (provider) {
            case CRASHLYTICS:
                return "AuthorizationActivity";
        }
        return null;
    }

    /**
     * Each known request code is matched to one fragment tag. Request 282 is forwarded whenever
     * the result is OK, even with null data, while 201 and 202 also need non-null data. If no
     * fragment holds the tag, the result is dropped and super is not called. Any other code, or a
     * failed result, goes to super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hand the result to the fragment that started the request
        if (requestCode == 282 && resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(AuthFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SocialAuthFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhoneAuthFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only one handler is held. When it returns true the default back action is skipped; with no
     * handler, or a false return, the activity's normal back behaviour runs.
     */
    @Override public void onBackPressed() {
        boolean handled = false;

        if (backHandler != null) {
            handled = backHandler.handleBackPressed();
        }

        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authorization);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);

        // The lookup happens only when restoring, because the fragment manager brings back
        // fragments it already holds. Creating one again in that case would put a second
        // AuthFragment on top.
        Fragment authFragment = null;
        if (savedInstanceState != null) {
            authFragment = getSupportFragmentManager().findFragmentByTag(AuthFragment.class.getSimpleName());
        }

        if (authFragment == null) {
            authFragment = AuthFragment.create();

            // The tag passed here is the same simple-name string that onCreate and
            // onActivityResult look up.
            getSupportFragmentManager().q()
                    .s(R.id.content, authFragment, AuthFragment.class.getSimpleName())
                    .i();
        }
    }

    /**
     * A later call replaces the earlier handler, and passing null restores the default back
     * behaviour.
     */
    @Override public void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }
}
