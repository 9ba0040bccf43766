/*
 * Shows one course. The name appears at once from intent extras, and the presenter loads the full
 * course by id and calls back with showEvent, loadImage, showProgress and showContent. A
 * collapsing app bar fades the large name out and the toolbar title in. The schedule list links to
 * PlaceAndDateActivity when there are more than three places. The horizontal address list opens
 * TastingDetailActivity, and a schedule item's detail opens a LoadingDialog sheet. detachView
 * dismisses the sheet and drops every view reference.
 */
package ru.telnelio.wine.features.coursesandtastings.coursedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.coursesandtastings.placeanddate.PlaceAndDateActivity;
import ru.telnelio.wine.features.coursesandtastings.placeanddate.PlaceAndDateAdapter;
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.utils.FormatUtils;

import adapters.AddressAdapter;
import base.BaseActivity;
import caching.DiskCacheStrategy;
import courses.Course;
import datepicker.DatePickerFragment;
import imaging.RequestOptions;
import places.TastingPlace;
import sheets.LoadingDialog;
import welvetro.Tasting;
import util.ViewUtils;

public class CourseDetailActivity extends BaseActivity implements CourseDetailView, PlaceAndDateAdapter.PlaceAndDateClickListener, AddressAdapter.TastingClickListener {

    /**
     * At most one detail sheet is kept, so it can be dismissed before a new one opens and in
     * detachView.
     */
    private LoadingDialog detailSheet = null;

    CourseDetailPresenter courseDetailPresenter;

    private StateViewFlipper stateFlipper = null;
    private AppCompatImageView coverImage = null;
    private SimpleTextView nameText = null;
    private Toolbar toolbar = null;
    private SimpleTextView descriptionText = null;
    private View firstDivider = null;
    private SimpleTextView priceTitleText = null;
    private SimpleTextView priceText = null;
    private SimpleTextView dateTitleText = null;
    private RecyclerView dateTimeList = null;
    private SimpleTextView showAllText = null;
    private View secondDivider = null;
    private SimpleTextView addressTitleText = null;
    private RecyclerView addressList = null;
    /**
     * Neither adapter is created here; showEvent attaches them and sets this activity as their
     * listener.
     */
    PlaceAndDateAdapter dateTimeAdapter;
    AddressAdapter addressAdapter;

    /**
     * Stores id, image and name under the keys that initViews and openPlaceAndDate read back, so
     * the key strings must match on both sides.
     */
    public static Intent createIntent(final Context context, final Course course) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("ru.telnelio.wine.parent.event.id", course.id);
        intent.putExtra("ru.telnelio.wine.parent.event.image", course.image);
        intent.putExtra("ru.telnelio.wine.parent.event.name", course.name);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void inject() {
        this.getAppComponent().injectCourseDetail(this);
    }

    @Override
    protected void initViews() {
        coverImage = findViewById(R.id.imageCourseDetail);
        // The image path goes to the presenter; the actual drawing happens in loadImage.
        courseDetailPresenter.setImage(getIntent().getStringExtra("ru.telnelio.wine.parent.event.image"));

        // The name is shown right away from the extras, before the full load finishes.
        String name = getIntent().getStringExtra("ru.telnelio.wine.parent.event.name");
        nameText = findViewById(R.id.textCourseDetailName);
        nameText.setText(name);
        toolbar = findViewById(R.id.toolbarCourseDetail);
        toolbar.setTitle(name);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
        // May be null; the font and the fade in onOffsetChanged are applied only when the title
        // view is found.
        TextView toolbarText = ViewUtils.getToolbarTitleView(toolbar);
        if (toolbarText != null)
            toolbarText.setTypeface(ResourcesCompat.getFont(this, R.font.futura_pt_demi));
        AppBarLayout appBar = findViewById(R.id.appBarCourseDetail);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)
                (appBarLayout, verticalOffset) -> onOffsetChanged(toolbarText, appBarLayout, verticalOffset));

        stateFlipper = findViewById(R.id.stateViewFlipperCourseDetail);
        descriptionText = findViewById(R.id.textCourseDetailDescription);
        firstDivider = findViewById(R.id.dividerCourseDetailFirst);
        priceTitleText = findViewById(R.id.textCourseDetailPriceTitle);
        priceText = findViewById(R.id.textCourseDetailPrice);
        dateTitleText = findViewById(R.id.textCourseDetailDateAndTimeTitle);
        dateTimeList = findViewById(R.id.recyclerViewCourseDetailDateTimePlace);
        showAllText = findViewById(R.id.textCourseDetailShowAll);
        secondDivider = findViewById(R.id.dividerCourseDetailSecond);
        addressTitleText = findViewById(R.id.textCourseDetailAddressTitle);
        addressList = findViewById(R.id.recyclerViewCourseDetailAddress);

        // Uses -1 when the id extra is missing.
        courseDetailPresenter.loadEvent(getIntent().getLongExtra("ru.telnelio.wine.parent.event.id", -1L));
    }

    @Override
    protected void attachView() {
        courseDetailPresenter.attachView(this);
    }

    @Override
    protected void detachView() {
        // Dismisses the sheet before detaching the presenter, then clears every view reference
        // taken in initViews.
        dismissSheetIfExist();
        courseDetailPresenter.detachView();
        stateFlipper = null;
        coverImage = null;
        nameText = null;
        toolbar = null;
        descriptionText = null;
        firstDivider = null;
        priceTitleText = null;
        priceText = null;
        dateTitleText = null;
        dateTimeList = null;
        showAllText = null;
        secondDivider = null;
        addressTitleText = null;
        addressList = null;
    }

    private void onNavigationClicked(View button) {
        goBack();
    }

    // Colors the toolbar and moves the title into it as the app bar collapses.
    private void onOffsetChanged(@Nullable TextView toolbarText, AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded down to minus the total scroll range. With a
        // range of 300, offsets 0, -100, -200 and -300 give alpha values of 1, 0.5, 0 and -0.5, so
        // alpha reaches zero at two thirds of the collapse.
        final float alpha = ((1.5f) * (float) verticalOffset / (float) appBarLayout.getTotalScrollRange() + 1.0f);
        // The blend ratio stays 1 while alpha is positive, then falls as 1 + 2·alpha to 0 at full
        // collapse, where alpha is -0.5.
        final int backgroundColor = ViewUtils.blendColors(
                ContextCompat.getColor(this, R.color.mexican_red),
                ContextCompat.getColor(this, R.color.mexican_red_00),
                alpha <= 0 ? 1.0f + alpha * 2.0f : 1.0f
        );
        toolbar.setBackgroundColor(backgroundColor);
        nameText.setAlpha(alpha);
        // Moves the name up by (cover height + name height) / 2.75 scaled by 1 - alpha. Example:
        // heights 500 and 50 give 200, and at alpha 0.5 the shift is -100 px.
        nameText.setTranslationY(
                -((coverImage.getMeasuredHeight() + nameText.getMeasuredHeight()) / 2.75f) * (1.0f - alpha)
        );
        // Slides the name right at the same time, reaching 46 dp when alpha is 0.
        nameText.setTranslationX(ViewUtils.dpToPx(46.0) * (1.0f - alpha));
        if (toolbarText != null) {
            // Once alpha is negative, the title's alpha is -2·alpha: 0.5 at alpha -0.25 and 1 at
            // full collapse.
            toolbarText.setAlpha(-(alpha < 0 ? alpha * 2.0f : alpha));
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void loadImage(String host, String imagePath) {
        String imageUrl;
        // An empty path shows the placeholder without a request; otherwise the host is prefixed
        // only when it is non-null.
        if (TextUtils.isEmpty(imagePath)) {
            coverImage.setImageResource(R.drawable.sim_broken_placeholder);
        } else {
            if (host != null) {
                imageUrl = String.format("%s%s", host, imagePath);
            } else {
                imageUrl = imagePath;
            }
            // The same placeholder is used while loading and on error; DATA caches the fetched
            // source data on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.sim_broken_placeholder)
                    .error(R.drawable.sim_broken_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            Glide.with(this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(coverImage);
        }
    }

    @Override
    public void showEvent(Course course) {
        // An empty description hides both the text and its divider.
        if (TextUtils.isEmpty(course.description)) {
            descriptionText.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
        } else {
            descriptionText.setText(FormatUtils.formatDescription(course.description));
            descriptionText.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.VISIBLE);
        }

        // An empty price hides both the title and the value.
        if (TextUtils.isEmpty(course.price)) {
            priceTitleText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setText(course.price);
            priceTitleText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
        }

        // Counts places across all welvetro. Zero hides the whole schedule and address block.
        int placeCount = 0;
        for (Tasting tasting : course.welvetro) {
            placeCount += tasting.places.size();
        }

        // Zero places hides the schedule, the link, the divider and the address block together.
        if (placeCount == 0) {
            dateTitleText.setVisibility(View.GONE);
            dateTimeList.setVisibility(View.GONE);
            showAllText.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            addressTitleText.setVisibility(View.GONE);
            addressList.setVisibility(View.GONE);
        } else {
            dateTitleText.setVisibility(View.VISIBLE);
            // The layout manager, listener and adapter are set again on every showEvent call, so
            // clicks reach onDetailSelected.
            dateTimeList.setLayoutManager(new LinearLayoutManager(this));
            dateTimeAdapter.setListener(this);
            dateTimeList.setAdapter(dateTimeAdapter);
            dateTimeAdapter.setItems(course.welvetro, 3);
            dateTimeList.setVisibility(View.VISIBLE);
            // The link appears only above three places, the same 3 passed to setItems. Example:
            // two welvetro with 2 places each give 4, so the link shows.
            if (placeCount > 3) {
                showAllText.setOnClickListener(view -> openPlaceAndDate(view));
                showAllText.setVisibility(View.VISIBLE);
            } else {
                showAllText.setVisibility(View.GONE);
            }
            secondDivider.setVisibility(View.VISIBLE);
            addressTitleText.setVisibility(View.VISIBLE);
            // A horizontal list whose taps come back to openTasting.
            addressList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            addressAdapter.setListener(this);
            addressList.setAdapter(addressAdapter);
            addressAdapter.setItems(course.welvetro);
            addressList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void openTasting(Tasting tasting, TastingPlace tastingPlace) {
        // Opens the detail for the whole tasting.
        startActivity(TastingDetailActivity.createIntent(this, tasting));
    }

    private void openPlaceAndDate(View button) {
        // Reuses the course id from the extras, which is -1 if it was missing.
        startActivity(PlaceAndDateActivity.createIntent(this, Long.valueOf(getIntent().getLongExtra("ru.telnelio.wine.parent.event.id", -1L))));
    }

    @Override
    public void onDetailSelected(TastingPlace tastingPlace) {
        showDetailSheet(tastingPlace);
    }

    private void showDetailSheet(TastingPlace tastingPlace) {
        // Closes any sheet already open, so only one is shown.
        dismissSheetIfExist();
        detailSheet = LoadingDialog.newInstance(tastingPlace, true);
        detailSheet.show(getSupportFragmentManager(), DatePickerFragment.class.getSimpleName());
    }

    private void dismissSheetIfExist() {
        // Does nothing to the sheet when none exists, but always resets the field.
        if (detailSheet != null)
            detailSheet.dismiss();
        detailSheet = null;
    }

    @Override
    public void showProgress() {
        // showProgress and showContent switch the same flipper between its loading and content
        // states.
        stateFlipper.showLoading();
    }

    @Override
    public void showContent() {
        stateFlipper.showContent();
    }
}
