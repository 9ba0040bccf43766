/*
 * Shows a list of tastings loaded by the presenter, with a date chip and a shop chip that narrow
 * it. The presenter drives showLoading, showWelvetro and hideLoading, and showWelvetro gives the
 * list to the adapter, reapplies the current filter and binds the shop chip to that list. The date
 * and shop pickers write their choices through onDateRangeSelected and onShopSelected, and
 * updateFilters sends them to the adapter and recolours both chips. Tapping a tasting opens its
 * detail screen.
 */
package ru.telnelio.wine.features.coursesandtastings.welvetro;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import datepicker.DatePickerFragment;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

import shoppicker.ShopPickerFragment;

import tastingmodel.Tasting;

/**
 * Lists welvetro with a date chip and a shop chip. The chosen filter lives in startDate, endDate
 * and shopId, and the adapter applies it without a reload from the presenter.
 */
public class WelvetroActivity extends BaseActivity implements WelvetroView,
        WelvetroAdapter.TastingClickListener {

    /**
     * Null in any of these means that part of the filter is unset; only the picker callbacks
     * change them.
     */
    private Date startDate = null;
    private Date endDate = null;
    private Integer shopId = null;

    private StateViewFlipper stateViewFlipper = null;
    private SimpleTextView dateFilterView = null;
    private SimpleTextView shopFilterView = null;
    private RecyclerView recyclerView = null;

    /**
     * These colours are read in initViews and used by updateFilters, which therefore cannot run
     * earlier.
     */
    private Integer selectedColor = null;
    private Integer normalColor = null;

    /**
     * Each dialog is held so that a new tap or detachPresenter can dismiss the one already open,
     * so this activity shows at most one of each.
     */
    private ShopPickerFragment shopPicker = null;
    private DatePickerFragment datePicker = null;

    @Inject
    WelvetroPresenter mPresenter;

    @Inject
    WelvetroAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welvetro;
    }

    @Override
    protected void injectDependencies() {
        getAppComponent().injectWelvetro(this);
    }

    @Override
    protected void initViews() {
        selectedColor = ContextCompat.getColor(this, R.color.sim_filter_chips_text_selected);
        normalColor = ContextCompat.getColor(this, R.color.sim_filter_chips_text_normal);

        findViewById(R.id.imageWelvetroBack).setOnClickListener(this::onBackClicked);
        stateViewFlipper = findViewById(R.id.stateViewFlipperWelvetro);
        shopFilterView = findViewById(R.id.textWelvetroFilterWineShop);
        dateFilterView = findViewById(R.id.textWelvetroFilterDate);
        dateFilterView.setOnClickListener(this::showDatePicker);
        recyclerView = findViewById(R.id.recyclerViewWelvetro);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(34));
        mAdapter.setCompactMode(false);
        mAdapter.setClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // setFilter gets null, and the chips' choices reach only the adapter through applyFilter.
        mPresenter.setFilter(null);
        mPresenter.loadWelvetro();
    }

    @Override
    protected void attachPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        // The pickers are dismissed before the views are cleared, because their callbacks end in
        // updateFilters, which uses both chip views.
        if (shopPicker != null) {
            shopPicker.dismiss();
        }
        shopPicker = null;

        if (datePicker != null) {
            datePicker.dismiss();
        }
        datePicker = null;

        mPresenter.detachView();
        stateViewFlipper = null;
        dateFilterView = null;
        shopFilterView = null;
        recyclerView = null;
    }

    @Override
    public void showLoading() {
        stateViewFlipper.showLoading();
    }

    @Override
    public void showWelvetro(List<Tasting> welvetro) {
        mAdapter.setWelvetro(welvetro);
        // Reapplies the kept startDate, endDate and shopId to the new list, so a reload does not
        // drop the user's choice.
        updateFilters();
        // The listener is rebound on every load, so the picker always gets the welvetro of the
        // latest load. An empty list gives an empty picker.
        shopFilterView.setOnClickListener(view -> showShopPicker(welvetro, view));
    }

    @Override
    public void hideLoading() {
        stateViewFlipper.showContent();
    }

    @Override
    public void onTastingClick(Tasting tasting) {
        startActivity(TastingDetailActivity.createIntent(this, tasting));
    }

    private void onBackClicked(View view) {
        navigateBack();
    }

    private void showDatePicker(View view) {
        if (datePicker != null)
            datePicker.dismiss();
        datePicker = null;

        // The current startDate and endDate are passed in, and either may be null; the callback
        // only stores the new range and calls updateFilters.
        datePicker = DatePickerFragment.newInstance(startDate, endDate, (start, end) -> {
            onDateRangeSelected(start, end);
        });
        datePicker.show(getSupportFragmentManager(), DatePickerFragment.class.getSimpleName());
    }

    private void showShopPicker(List<Tasting> welvetro, View view) {
        if (shopPicker != null)
            shopPicker.dismiss();
        shopPicker = null;

        // The picker gets a new ArrayList copy, not the list passed to showWelvetro.
        shopPicker = ShopPickerFragment.newInstance(new ArrayList<>(welvetro),
                this::onShopSelected);
        shopPicker.show(getSupportFragmentManager(), ShopPickerFragment.class.getSimpleName());
    }

    private void onDateRangeSelected(Date start, Date end) {
        startDate = start;
        endDate = end;
        updateFilters();
    }

    /**
     * A null shopId, if passed, turns the shop filter off and resets the shop chip to the normal
     * look.
     */
    private void onShopSelected(Integer shopId) {
        this.shopId = shopId;
        updateFilters();
    }

    private void updateFilters() {
        mAdapter.applyFilter(shopId, startDate, endDate);

        // Either end set is enough, so a start with a null end still marks the date chip selected,
        // and only both null gives the normal colour and background.
        if (startDate != null || endDate != null) {
            dateFilterView.setTextColor(selectedColor);
            dateFilterView.setBackgroundResource(R.drawable.chip_filter_selected);
        } else {
            dateFilterView.setTextColor(normalColor);
            dateFilterView.setBackgroundResource(R.drawable.chip_filter_normal);
        }

        if (shopId != null) {
            shopFilterView.setTextColor(selectedColor);
            shopFilterView.setBackgroundResource(R.drawable.chip_filter_selected);
        } else {
            shopFilterView.setTextColor(normalColor);
            shopFilterView.setBackgroundResource(R.drawable.chip_filter_normal);
        }
    }

    /**
     * Takes no extras, so everything shown comes from the presenter's load.
     */
    public static Intent createIntent(Context context) {
        Intent starter = new Intent(context, WelvetroActivity.class);
        return starter;
    }
}
