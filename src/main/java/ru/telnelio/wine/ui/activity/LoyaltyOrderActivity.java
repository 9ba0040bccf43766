/*
 * Hosts LoyaltyOrderFragment in its content container. On recreation it looks up the fragment
 * already restored under the LOYALTY_ORDER_COMMON tag and adds a new one only if none is found, so
 * the screen never holds two copies.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import base.BaseActivity;

import loyalty.LoyaltyOrderFragment;

import ru.telnelio.wine.R;

public class LoyaltyOrderActivity extends BaseActivity {
    private CoordinatorLayout coordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_order);
        coordinator = findViewById(R.id.coordinator);
        Fragment fragment = null;
        // Lookup is only done when restoring, since a fresh start cannot have a tagged fragment
        // yet.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag("LOYALTY_ORDER_COMMON");
        }
        // The tag used to add the fragment must match the lookup tag, or each recreation would
        // stack another fragment.
        if (fragment == null) {
            fragment = LoyaltyOrderFragment.newInstance();
            getSupportFragmentManager()
                    .q()
                    .s(R.id.content, fragment, "LOYALTY_ORDER_COMMON")
                    .i();
        }
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }
}
