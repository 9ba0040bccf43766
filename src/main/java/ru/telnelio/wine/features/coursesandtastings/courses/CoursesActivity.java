/*
 * Shows a list of courses that the user can narrow by a date range and a shop through two chip
 * views. The presenter drives showLoading, showCourses and hideLoading, and showCourses hands the
 * courses to the adapter and collects their places for the shop picker. The two pickers report
 * choices into startDate, endDate and shopId, and updateFilters pushes those three to the adapter
 * and recolours both chips. Tapping a course opens its detail screen.
 */
package ru.telnelio.wine.features.coursesandtastings.courses;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import coursemodel.Course;

import datepicker.DatePickerFragment;

import decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.coursesandtastings.coursedetail.CourseDetailActivity;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

import shoppicker.ShopPickerFragment;

public class CoursesActivity extends BaseActivity implements CoursesView,
        CoursesAdapter.CourseClickListener {

    /**
     * Null in any of these means that part of the filter is unset; all three start null and only
     * the picker callbacks change them.
     */
    private Date startDate = null;
    private Date endDate = null;
    private Integer shopId = null;

    private StateViewFlipper stateViewFlipper = null;
    private SimpleTextView dateFilterView = null;
    private SimpleTextView shopFilterView = null;
    private RecyclerView recyclerView = null;

    /**
     * Chip text colours are read once in initViews, and updateFilters needs them, so updateFilters
     * must not run before initViews.
     */
    private Integer selectedColor = null;
    private Integer normalColor = null;

    /**
     * The open picker dialogs are kept here so that a second tap or detachPresenter can dismiss
     * the one already shown.
     */
    private ShopPickerFragment shopPicker = null;
    private DatePickerFragment datePicker = null;

    @Inject
    CoursesPresenter mPresenter;

    @Inject
    CoursesAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses;
    }

    @Override
    protected void injectDependencies() {
        getAppComponent().injectCourses(this);
    }

    @Override
    protected void initViews() {
        selectedColor = ContextCompat.getColor(this, R.color.sim_filter_chips_text_selected);
        normalColor = ContextCompat.getColor(this, R.color.sim_filter_chips_text_normal);

        findViewById(R.id.imageCoursesBack).setOnClickListener(this::onBackClicked);
        stateViewFlipper = findViewById(R.id.stateViewFlipperCourses);
        shopFilterView = findViewById(R.id.textCoursesFilterWineShop);
        dateFilterView = findViewById(R.id.textCoursesFilterDate);
        dateFilterView.setOnClickListener(this::showDatePicker);
        recyclerView = findViewById(R.id.recyclerViewCourses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(34));
        mAdapter.setCompactMode(false);
        mAdapter.setClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // setFilter gets null, and the date and shop choices made on this screen go only to the
        // adapter through applyFilter, never back to the presenter.
        mPresenter.setFilter(null);
        mPresenter.loadCourses();
    }

    @Override
    protected void attachPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        // The pickers are dismissed before the views are cleared, because their callbacks end in
        // updateFilters, which reads dateFilterView and shopFilterView.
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
    public void showCourses(List<Course> courses) {
        mAdapter.setCourses(courses);
        // Reapplies the kept date range and shop to the new list, so a reload keeps the user's
        // choice.
        updateFilters();
        // places of all courses feed the shop filter
        ArrayList shops = new ArrayList<>();
        shops.clear();
        // Places are added once per course that lists them, with no merging, so a place shared by
        // two courses appears twice.
        for (Course c : courses) {
            shops.addAll(c.places);
        }
        // The shop chip has no click listener until the first load arrives, and each later load
        // replaces it with one bound to that load's places.
        shopFilterView.setOnClickListener(view -> showShopPicker(shops, view));
    }

    @Override
    public void hideLoading() {
        stateViewFlipper.showContent();
    }

    @Override
    public void onCourseClick(Course course) {
        startActivity(CourseDetailActivity.createIntent(this, course));
    }

    private void onBackClicked(View view) {
        navigateBack();
    }

    private void showDatePicker(View view) {
        if (datePicker != null)
            datePicker.dismiss();
        datePicker = null;

        // The current startDate and endDate are passed in, and either may be null; the callback
        // only stores the new range and refreshes the filters.
        datePicker = DatePickerFragment.newInstance(startDate, endDate, (start, end) -> {
            onDateRangeSelected(start, end);
        });
        datePicker.show(getSupportFragmentManager(), DatePickerFragment.class.getSimpleName());
    }

    private void showShopPicker(ArrayList shops, View view) {
        if (shopPicker != null)
            shopPicker.dismiss();
        shopPicker = null;

        shopPicker = ShopPickerFragment.newInstance(shops,
                this::onShopSelected);
        shopPicker.show(getSupportFragmentManager(), ShopPickerFragment.class.getSimpleName());
    }

    private void onDateRangeSelected(Date start, Date end) {
        startDate = start;
        endDate = end;
        updateFilters();
    }

    private void onShopSelected(Integer shopId) {
        this.shopId = shopId;
        updateFilters();
    }

    private void updateFilters() {
        mAdapter.applyFilter(shopId, startDate, endDate);

        // Either end set is enough to mark the date chip selected, so a start with a null end
        // still gets the selected colour and background, and only both null gives the normal look.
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

    public static Intent createIntent(Context context) {
        Intent starter = new Intent(context, CoursesActivity.class);
        return starter;
    }
}
