/*
 * Fills a product characteristics screen from a Product. onCreate binds every view, reads the
 * product id from the "itemId" extra and asks the presenter to load the product.
 * showCharacteristics is the view callback: it shows or hides each value and heading pair and each
 * free-text section, based on which Product fields are present. Clicks on manufacturer, region,
 * volume, year, strength, appellation and grape chips are passed back to the presenter's open
 * methods. openLink turns a URL into a browser intent.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.flexbox.FlexboxLayout;

import base.BaseMvpToolbarActivity;
import characteristics.ProductCharacteristicsPresenter;
import characteristics.ProductCharacteristicsView;
import chips.ChipViews;
import di.ActivityComponent;
import links.BrowserIntents;
import model.Product;
import ru.telnelio.wine.R;

/**
 * Product characteristics screen
 */
public class ProductCharacteristicsActivity extends BaseMvpToolbarActivity<ProductCharacteristicsView, ProductCharacteristicsPresenter> implements ProductCharacteristicsView {

    /**
     * Coordinator layout for snack bars
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Value cells of the common characteristics block. Each one is paired with the head* heading
     * of the same name, and showCharacteristics shows or hides the two together.
     */
    private TextView valueManufacturer;
    private TextView valueRegion;
    private TextView valueVolume;
    private TextView valueYear;
    private TextView valueStrength;
    private TextView valueTemperature;
    private TextView valueStoragePotential;
    private TextView valueAppellation;
    private TextView valueDecantation;
    private TextView valueAgingTank;

    private TextView headManufacturer;
    private TextView headRegion;
    private TextView headVolume;
    private TextView headYear;
    private TextView headStrength;
    private TextView headTemperature;
    private TextView headStoragePotential;
    private TextView headAppellation;
    private TextView headDecantation;
    private TextView headAgingTank;
    private TextView headGrape;
    /**
     * Container passed to ChipViews.fill together with the grape list.
     */
    private FlexboxLayout grapeItems;
    /**
     * Outer section around the common rows. It is hidden when none of those rows turned visible.
     */
    private View commonCharLayout;
    private View gastronomyLayout;
    private View statsLayout;
    private View descriptionLayout;
    private View excerptsLayout;
    private View productionLayout;

    /**
     * Text views inside the five free-text sections. Each is filled only when its section layout
     * is shown.
     */
    private TextView gastronomyValue;
    private TextView statsValue;
    private TextView descriptionValue;
    private TextView excerptsValue;
    private TextView productionValue;
    /**
     * Presenter instance for characteristics screen
     */
    ProductCharacteristicsPresenter presenter;

    /**
     * Presenter provider
     */
    p7.a_2<ProductCharacteristicsPresenter> presenterProvider;

    /**
     * Click handlers bound as method references in showCharacteristics. Each one forwards to a
     * presenter open method and does not use the clicked view.
     */
    private void onManufacturerClick(View view) {
        getPresenter().openManufacturer();
    }

    private void onRegionClick(View view) {
        getPresenter().openRegion();

    }

    private void onVolumeClick(View view) {
        getPresenter().openVolume();
    }

    private void onYearClick(View view) {
        getPresenter().openYear();
    }

    /**
     * Bound to the strength value, not the temperature row, and calls openStrength.
     */
    private void onTemperatureClick(View view) {
        getPresenter().openStrength();
    }

    private void onAppellationClick(View view) {
        getPresenter().openAppellation();
    }

    /**
     * Returns true only for text that parses as a double at or below zero, such as "0" or "-5".
     * Text that does not parse, such as "8-10", returns false, so it never hides the temperature
     * row on its own.
     */
    private static boolean isNotPositiveNumber(String value) {
        try {
            return Double.parseDouble(value) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Chip callback for grapes. It reads the presenter field directly rather than calling
     * getPresenter, and always returns null as its q7.v_2 result.
     */
    private q7.v_2 onGrapeItemSelected(String id) {
        presenter.openGrape(id);
        return null;
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    /**
     * Show product characteristics
     *
     * @param product Product entity
     */
    @Override
    public void showCharacteristics(Product product) {

        // Set to true by any common row that becomes visible. The grape row does not set it.
        boolean hasCommonCharacteristics = false;

        // Each text row follows the same pattern. A non-null, non-empty value sets the text, shows
        // the value and its heading, wires the click handler and marks the block as used.
        // Otherwise both views are hidden, so a second call with fewer fields leaves no old rows
        // showing.
        if (product.manufacturer != null && !product.manufacturer.isEmpty()) {
            valueManufacturer.setText(product.manufacturer);
            valueManufacturer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(product.manufacturer)) {
                valueManufacturer.setOnClickListener(this::onManufacturerClick);
            } else {
                valueManufacturer.setOnClickListener(null);
                valueManufacturer.setClickable(false);
            }
            headManufacturer.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueManufacturer.setVisibility(View.GONE);
            headManufacturer.setVisibility(View.GONE);
        }

        if (product.region != null && !product.region.isEmpty()) {
            valueRegion.setText(product.region);
            valueRegion.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(product.region)) {
                valueRegion.setOnClickListener(this::onRegionClick);
            } else {
                valueRegion.setOnClickListener(null);
                valueRegion.setClickable(false);
            }
            headRegion.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueRegion.setVisibility(View.GONE);
            headRegion.setVisibility(View.GONE);
        }

        // Volume shows only when it is above zero. A non-breaking space keeps the litre unit on
        // the same line as the number, so 0.75 shows as "0.75 l".
        if (product.volume > 0) {
            valueVolume.setText(String.format("%s\u00a0l", product.volume));
            valueVolume.setVisibility(View.VISIBLE);
            if (product.volume > 0) {
                valueVolume.setOnClickListener(this::onVolumeClick);
            } else {
                valueVolume.setOnClickListener(null);
                valueVolume.setClickable(false);
            }
            headVolume.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueVolume.setVisibility(View.GONE);
            headVolume.setVisibility(View.GONE);
        }

        // The year is shown as a plain integer, such as 2015, only when it is above zero. Zero or
        // a negative year hides both views.
        if (product.year > 0) {
            valueYear.setText(String.valueOf(product.year));
            valueYear.setVisibility(View.VISIBLE);
            valueYear.setOnClickListener(this::onYearClick);
            headYear.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueYear.setVisibility(View.GONE);
            headYear.setVisibility(View.GONE);
        }

        if (product.strength != null && !product.strength.isEmpty()) {
            // A degree sign is appended, so "13" shows as "13°". The click is bound to
            // onTemperatureClick.
            valueStrength.setText(String.format("%s°", product.strength));
            valueStrength.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(product.strength)) {
                valueStrength.setOnClickListener(this::onTemperatureClick);
            } else {
                valueStrength.setOnClickListener(null);
                valueStrength.setClickable(false);
            }
            headStrength.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueStrength.setVisibility(View.GONE);
            headStrength.setVisibility(View.GONE);
        }
        // The row is considered when at least one bound is non-null and non-empty. A null bound
        // becomes an empty string below, so the formatting only tests isEmpty.
        if ((product.temperatureFrom != null && !product.temperatureFrom.isEmpty()) || (product.temperatureTo != null && !product.temperatureTo.isEmpty())) {
            String temperatureFrom = "";
            String temperatureTo = "";
            if (product.temperatureFrom != null && !product.temperatureFrom.isEmpty()) {
                temperatureFrom = product.temperatureFrom;
            }
            if (product.temperatureTo != null && !product.temperatureTo.isEmpty()) {
                temperatureTo = product.temperatureTo;
            }
            String temperatureText;
            // The formatting depends on which bounds are present. Only an upper bound gives "up to
            // 18" and only a lower bound gives "from 8", with no unit in either case. Both bounds
            // give "8–12℃".
            if (temperatureFrom.isEmpty()) {
                temperatureText = "up to " + temperatureTo;
            } else if (temperatureTo.isEmpty()) {
                temperatureText = "from " + temperatureFrom;
            } else {
                temperatureText = temperatureFrom + "–" + temperatureTo + "℃";
            }
            // The bounds are parsed only when both are non-empty. The row is hidden when either
            // of them is a number that is not above zero.
            if (!temperatureFrom.isEmpty() && !temperatureTo.isEmpty() && (isNotPositiveNumber(temperatureFrom) || isNotPositiveNumber(temperatureTo))) {
                valueTemperature.setVisibility(View.GONE);
                headTemperature.setVisibility(View.GONE);
            } else {
                // With a single bound nothing is parsed, so a lower bound of "-5" alone still
                // shows "from -5". With both bounds, "8" and "12" show "8–12℃", while "0" and "12"
                // take the hidden branch. This row never gets a click handler.
                valueTemperature.setText(temperatureText);
                valueTemperature.setVisibility(View.VISIBLE);
                headTemperature.setVisibility(View.VISIBLE);
                hasCommonCharacteristics = true;
            }
        } else {
            valueTemperature.setVisibility(View.GONE);
            headTemperature.setVisibility(View.GONE);
        }

        // Storage potential, decantation and aging tank show their raw text and get no click
        // handler.
        if (product.storagePotential != null && !product.storagePotential.isEmpty()) {
            valueStoragePotential.setText(product.storagePotential);
            valueStoragePotential.setVisibility(View.VISIBLE);
            headStoragePotential.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueStoragePotential.setVisibility(View.GONE);
            headStoragePotential.setVisibility(View.GONE);
        }

        if (product.appellation != null && !product.appellation.isEmpty()) {
            valueAppellation.setText(product.appellation);
            valueAppellation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(product.appellation)) {
                valueAppellation.setOnClickListener(this::onAppellationClick);
            } else {
                valueAppellation.setOnClickListener(null);
                valueAppellation.setClickable(false);
            }
            headAppellation.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueAppellation.setVisibility(View.GONE);
            headAppellation.setVisibility(View.GONE);
        }


        if (product.decantation != null && !product.decantation.isEmpty()) {
            valueDecantation.setText(product.decantation);
            valueDecantation.setVisibility(View.VISIBLE);
            headDecantation.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueDecantation.setVisibility(View.GONE);
            headDecantation.setVisibility(View.GONE);
        }


        if (product.agingTank != null && !product.agingTank.isEmpty()) {
            valueAgingTank.setText(product.agingTank);
            valueAgingTank.setVisibility(View.VISIBLE);
            headAgingTank.setVisibility(View.VISIBLE);
            hasCommonCharacteristics = true;
        } else {
            valueAgingTank.setVisibility(View.GONE);
            headAgingTank.setVisibility(View.GONE);
        }


        // onGrapeItemSelected goes to ChipViews.fill as the selection callback, with Gravity.END.
        // A null or empty list hides both the heading and the chip container.
        if (product.grapes != null && !product.grapes.isEmpty()) {
            ChipViews.fill(grapeItems, product.grapes, this::onGrapeItemSelected, 18.0f, Gravity.END);
            headGrape.setVisibility(View.VISIBLE);
            grapeItems.setVisibility(View.VISIBLE);
        } else {
            headGrape.setVisibility(View.GONE);
            grapeItems.setVisibility(View.GONE);
        }

        // Decided only after every common row above, so one visible row is enough to keep the
        // block. For example, a product with only a year keeps it shown.
        commonCharLayout.setVisibility(hasCommonCharacteristics ? View.VISIBLE : View.GONE);

        // The free-text sections toggle their whole layout, independently of the common block,
        // depending on whether their field is non-null and non-empty.
        if (product.gastronomy != null && !product.gastronomy.isEmpty()) {
            gastronomyValue.setText(product.gastronomy);
            gastronomyLayout.setVisibility(View.VISIBLE);
        } else {
            gastronomyLayout.setVisibility(View.GONE);
        }

        if (product.stats != null && !product.stats.isEmpty()) {
            statsValue.setText(product.stats);
            statsLayout.setVisibility(View.VISIBLE);
        } else {
            statsLayout.setVisibility(View.GONE);
        }

        if (product.description != null && !product.description.isEmpty()) {
            descriptionValue.setText(product.description);
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        if (product.excerpts != null && !product.excerpts.isEmpty()) {
            excerptsValue.setText(product.excerpts);
            excerptsLayout.setVisibility(View.VISIBLE);
        } else {
            excerptsLayout.setVisibility(View.GONE);
        }

        if (product.production != null && !product.production.isEmpty()) {
            productionValue.setText(product.production);
            productionLayout.setVisibility(View.VISIBLE);
        } else {
            productionLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void openLink(final String url) {
        // The activity is not finished, so back navigation returns to this screen.
        startActivity(BrowserIntents.forUrl(url));
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Returns the presenter field unchanged. The click handlers and onCreate reach the presenter
     * only through this method.
     */
    @Override
    protected ProductCharacteristicsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.catalog;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById lookups below, or they would return null.
        setContentView(R.layout.activity_product_characteristics);
        setToolbarTitleRes(R.string.sim_characteristics_header);

        coordinatorLayout = findViewById(R.id.coordinator);
        valueManufacturer = findViewById(R.id.value_manufacturer);
        valueRegion = findViewById(R.id.value_region);
        valueVolume = findViewById(R.id.value_volume);
        valueYear = findViewById(R.id.value_year);
        valueStrength = findViewById(R.id.value_strenght);
        valueTemperature = findViewById(R.id.value_temperature);
        valueStoragePotential = findViewById(R.id.value_storage_potential);
        valueAppellation = findViewById(R.id.value_appellation);
        valueDecantation = findViewById(R.id.value_decantation);
        valueAgingTank = findViewById(R.id.value_aging_tank);

        headManufacturer = findViewById(R.id.head_manufacturer);
        headRegion = findViewById(R.id.head_region);
        headVolume = findViewById(R.id.head_volume);
        headYear = findViewById(R.id.head_year);
        headStrength = findViewById(R.id.head_strenght);
        headTemperature = findViewById(R.id.head_temperature);
        headStoragePotential = findViewById(R.id.head_storage_potential);
        headAppellation = findViewById(R.id.head_appellation);
        headDecantation = findViewById(R.id.head_decantation);
        headAgingTank = findViewById(R.id.head_aging_tank);
        headGrape = findViewById(R.id.head_grape);
        commonCharLayout = findViewById(R.id.common_char_layout);
        gastronomyLayout = findViewById(R.id.gastronomy_layout);
        statsLayout = findViewById(R.id.stats_layout);
        descriptionLayout = findViewById(R.id.description_layout);
        excerptsLayout = findViewById(R.id.excerpts_layout);
        productionLayout = findViewById(R.id.production_layout);

        gastronomyValue = findViewById(R.id.gastronomy_value);
        statsValue = findViewById(R.id.stats_value);
        excerptsValue = findViewById(R.id.excerpts_value);
        descriptionValue = findViewById(R.id.description_value);
        productionValue = findViewById(R.id.production_value);

        grapeItems = findViewById(R.id.grape_items);

        // Bundle.getLong returns 0 when "itemId" is absent, and the value is boxed to Long before
        // setProductId.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final Long productId = extras.getLong("itemId");
            getPresenter().setProductId(productId);
        } else {
            // finish() does not end onCreate, so loadProduct below runs in both branches.
            finish();
        }

        getPresenter().loadProduct();
    }

    /**
     * Provider method for product characteristics screen presenter
     *
     * @return Product characteristics screen presenter
     */
    ProductCharacteristicsPresenter providePresenter() {
        return presenterProvider.get();
    }
}
