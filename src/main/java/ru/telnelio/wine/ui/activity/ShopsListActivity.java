/*
 * Screen that shows a map of shops. It reads an optional mode, selected store and product id from
 * the intent, places a ShopsMapFragment under the tag "simple_map", and implements ShopsListView
 * by showing an error alert when the map cannot be opened.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import alert.AlertDialogConfig;

import analytics.AnalyticsProvider;

import baseactivity.BaseActivity;

import message.MessageType;

import ru.telnelio.wine.R;

import shopslist.ShopsListView;

import shopsmap.ShopsMapFragment;
import shopsmap.WineShopMode;

public class ShopsListActivity extends BaseActivity implements ShopsListView {

    private CoordinatorLayout coordinatorLayout;

    @Override protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override protected String getScreenName(AnalyticsProvider provider) {
        switch (provider) {
            case CRASHLYTICS:
                return "ShopsListActivity";
        }
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shops_list);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        // Defaults apply when the intent has no extras or lacks a key: DEFAULT mode and null for
        // the store and product.
        WineShopMode mode = WineShopMode.DEFAULT;
        Integer selectedStore = null;
        Long productDetailedId = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("MODE")) {
                mode = (WineShopMode) extras.getSerializable("MODE");
            }
            // The containsKey check keeps a missing value as null. getInt and getLong would return
            // 0 for a missing key, which could not be told apart from a real 0.
            if (extras.containsKey("SELECTED_STORE")) {
                selectedStore = extras.getInt("SELECTED_STORE");
            }
            if (extras.containsKey("PRODUCT_DETAILED_ID")) {
                productDetailedId = extras.getLong("PRODUCT_DETAILED_ID");
            }
        }

        setToolbarTitle(R.string.sim_activity_title_shops_list);

        Fragment mapFragment = null;
        if (savedInstanceState != null) {
            mapFragment = getSupportFragmentManager().findFragmentByTag("simple_map");
        }

        // A new fragment is built from the parsed values only when none was restored under
        // "simple_map". The trailing false is passed as given.
        if (mapFragment == null) {
            mapFragment = ShopsMapFragment.newInstance(mode, selectedStore, productDetailedId, false);
        }

        // A fragment found on restore goes through the same chain with the same tag as a newly
        // built one.
        if (!mapFragment.isInLayout()) {
            // Falls back to the raw intent extras only when the fragment carries no arguments.
            if (mapFragment.getArguments() == null) {
                mapFragment.setArguments(extras);
            }
            getSupportFragmentManager().q()
                    .s(R.id.container, mapFragment, "simple_map")
                    .i();
        }
    }

    /**
     * Builds an ERROR-type alert with null as its second argument and the localized map-failure
     * text, then shows it through the base class.
     */
    @Override public void showMapError() {
        AlertDialogConfig config = new AlertDialogConfig(
                MessageType.ERROR,
                null,
                getString(R.string.sim_alert_text_failed_to_open_map)
        );
        showAlertDialog(config);
    }
}
