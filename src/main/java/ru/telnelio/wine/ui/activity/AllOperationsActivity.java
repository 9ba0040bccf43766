/*
 * Shows the operations history list with five filter chips for today, week, month, quarter and
 * year. The presenter delivers the list through showOperations, which keeps the full list in items
 * and attaches a new OperationsAdapter. A chip tap clears every chip, highlights the tapped one
 * and filters items by that period. Tapping the active chip again clears the filter through
 * showAll. A row tap goes to the presenter's onOperationClick, and the presenter calls
 * openOperation to open the order card. The chips do nothing until a non-empty list has created
 * the adapter.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.OperationsAdapter;
import base.BaseMvpActivity;
import di.ActivityComponent;
import ru.telnelio.wine.service.api.responses.operations.OperationData;
import operations.AllOperationsPresenter;
import operations.AllOperationsView;
import javax.inject.Inject;
import javax.inject.Provider;
import ru.telnelio.wine.features.orders.details.OrderCardActivity;
import ru.telnelio.wine.R;

public class AllOperationsActivity extends BaseMvpActivity<AllOperationsView, AllOperationsPresenter> implements AllOperationsView {

    /**
     * The injected presenter that getPresenter hands to the base MVP activity.
     */
    @Inject
    AllOperationsPresenter presenter;
    /**
     * The source of the presenter instance returned by providePresenter.
     */
    @Inject
    Provider<AllOperationsPresenter> presenterProvider;
    /**
     * At most one of these five flags is true at a time, because every handler calls resetChips to
     * clear all of them before setting its own.
     */
    private boolean todayChecked;
    private boolean weekChecked;
    private boolean monthChecked;
    private boolean quarterChecked;
    private boolean yearChecked;
    private CoordinatorLayout coordinator;
    private RecyclerView operationsList;
    private TextView todayChip;
    private TextView weekChip;
    private TextView monthChip;
    private TextView quarterChip;
    private TextView yearChip;

    private OperationsAdapter adapter;
    /**
     * The full, unfiltered list. Each filter and showAll starts from it rather than from whatever
     * subset the adapter currently shows.
     */
    private List<OperationData> items;

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    @Override
    protected void injectComponent(final ActivityComponent coreApp) {
        coreApp.inject(this);
    }

    @Override
    protected AllOperationsPresenter getPresenter() {
        return presenter;
    }

    AllOperationsPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    public void showOperations(List<OperationData> operations) {
        // An empty list is ignored, so items and adapter keep their previous values. On the first
        // call this leaves the list blank and the chips inert.
        if (operations.size() > 0) {
            items = operations;
            // Each non-empty delivery replaces the adapter. Row taps are passed back as the
            // operation id string.
            adapter = new OperationsAdapter(operations,
                    (s) -> AllOperationsActivity.this.onOperationSelected(s)
            );
            operationsList.setAdapter(adapter);
        }
    }

    @Override
    public void openOperation(String id) {
        // The operation id goes to OrderCardActivity under the extra key "itemId".
        Intent intent = new Intent(this, OrderCardActivity.class);
        intent.putExtra("itemId", id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_operations);

        coordinator = findViewById(R.id.coordinator);
        todayChip = findViewById(R.id.tv_today);
        weekChip = findViewById(R.id.tv_week);
        monthChip = findViewById(R.id.tv_month);
        quarterChip = findViewById(R.id.tv_quarter);
        yearChip = findViewById(R.id.tv_year);
        operationsList = findViewById(R.id.rv_operations);
        setToolbarTitle(getString(R.string.operations_history));

        // Must come after all five chips are looked up, because resetChips styles every chip. The
        // listeners are attached only after the default style is applied.
        resetChips();
        todayChip.setOnClickListener((v) -> AllOperationsActivity.this.onTodayClick(v));
        weekChip.setOnClickListener((v) -> AllOperationsActivity.this.onWeekClick(v));
        monthChip.setOnClickListener((v) -> AllOperationsActivity.this.onMonthClick(v));
        quarterChip.setOnClickListener((v) -> AllOperationsActivity.this.onQuarterClick(v));
        yearChip.setOnClickListener((v) -> AllOperationsActivity.this.onYearClick(v));

    }

    private void onOperationSelected(String operationId) {
        getPresenter().onOperationClick(operationId);
    }

    /**
     * Toggles the "today" filter. Example: with Week active, tapping Today clears Week, highlights
     * Today, filters items with TODAY and sets todayChecked. Tapping Today again clears the
     * highlight and restores the full list.
     */
    private void onTodayClick(final View v) {
        if (adapter == null) return;
        if (!todayChecked) {
            resetChips();

            todayChip.setBackgroundResource(R.drawable.chip_filter_selected);
            todayChip.setTextColor(Color.parseColor("#ffffff"));


            adapter.filter(items, OperationsAdapter.TODAY);
            todayChecked = true;
        } else {
            resetChips();
            adapter.showAll(items);
        }

    }

    /**
     * Same toggle as the today chip, using the WEEK filter and weekChecked.
     */
    private void onWeekClick(final View v) {
        if (adapter == null) return;
        if (!weekChecked) {
            resetChips();

            weekChip.setBackgroundResource(R.drawable.chip_filter_selected);
            weekChip.setTextColor(Color.parseColor("#ffffff"));

            adapter.filter(items, OperationsAdapter.WEEK);
            weekChecked = true;
        } else {
            resetChips();
            adapter.showAll(items);
        }
    }

    /**
     * Same toggle, using the MONTH filter and monthChecked.
     */
    private void onMonthClick(final View v) {
        if (adapter == null) return;
        if (!monthChecked) {
            resetChips();

            monthChip.setBackgroundResource(R.drawable.chip_filter_selected);
            monthChip.setTextColor(Color.parseColor("#ffffff"));

            adapter.filter(items, OperationsAdapter.MONTH);
            monthChecked = true;
        } else {
            resetChips();
            adapter.showAll(items);
        }
    }

    /**
     * Same toggle, using the QUARTER filter and quarterChecked.
     */
    private void onQuarterClick(final View v) {
        if (adapter == null) return;
        if (!quarterChecked) {
            resetChips();

            quarterChip.setBackgroundResource(R.drawable.chip_filter_selected);
            quarterChip.setTextColor(Color.parseColor("#ffffff"));

            adapter.filter(items, OperationsAdapter.QUARTER);
            quarterChecked = true;
        } else {
            resetChips();
            adapter.showAll(items);
        }
    }

    /**
     * Same toggle, using the YEAR filter and yearChecked.
     */
    private void onYearClick(final View v) {
        if (adapter == null) return;
        if (!yearChecked) {
            resetChips();

            yearChip.setBackgroundResource(R.drawable.chip_filter_selected);
            yearChip.setTextColor(Color.parseColor("#ffffff"));

            adapter.filter(items, OperationsAdapter.YEAR);
            yearChecked = true;
        } else {
            resetChips();
            adapter.showAll(items);
        }
    }

    /**
     * Puts all five chips back to the normal background and dark text, then clears every selection
     * flag. A handler then highlights at most one chip.
     */
    private void resetChips() {
        todayChip.setBackgroundResource(R.drawable.chip_filter_normal);
        todayChip.setTextColor(Color.parseColor("#29303d"));

        weekChip.setBackgroundResource(R.drawable.chip_filter_normal);
        weekChip.setTextColor(Color.parseColor("#29303d"));

        monthChip.setBackgroundResource(R.drawable.chip_filter_normal);
        monthChip.setTextColor(Color.parseColor("#29303d"));

        quarterChip.setBackgroundResource(R.drawable.chip_filter_normal);
        quarterChip.setTextColor(Color.parseColor("#29303d"));

        yearChip.setBackgroundResource(R.drawable.chip_filter_normal);
        yearChip.setTextColor(Color.parseColor("#29303d"));

        todayChecked = false;
        weekChecked = false;
        monthChecked = false;
        quarterChecked = false;
        yearChecked = false;
    }
}
