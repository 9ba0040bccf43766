/*
 * Shows the places of one event, found by the id passed in the starting intent, with a search
 * field that filters them. initViews wires the back button, the search field and the list, then
 * asks the presenter to load the event, and showEvent gives the event's places to the adapter.
 * Choosing an entry opens the detail screen for its tasting.
 */
package ru.telnelio.wine.features.coursesandtastings.placeanddate;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import coursemodel.Course;

import javax.inject.Inject;

import placemodel.TastingPlace;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailActivity;
import ru.telnelio.wine.features.views.StateViewFlipper;
import ru.telnelio.wine.ui.widget.font.SimpleEditText;

import tastingmodel.Tasting;

public class PlaceAndDateActivity extends BaseActivity implements PlaceAndDateView, PlaceAndDateAdapter.PlaceAndDateClickListener {

    private StateViewFlipper stateViewFlipper = null;
    private RecyclerView recyclerView = null;

    @Inject
    PlaceAndDateAdapter mAdapter;

    @Inject
    PlaceAndDatePresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_and_date;
    }

    @Override
    protected void injectDependencies() {
        getAppComponent().injectPlaceAndDate(this);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imagePlaceAndDateBack).setOnClickListener(this::onBackClicked);
        SimpleEditText editTextPlaceAndDateSearch = findViewById(R.id.editTextPlaceAndDateSearch);
        View textPlaceAndDateSearchCancel = findViewById(R.id.textPlaceAndDateSearchCancel);
        // Clearing sets empty text, which fires afterTextChanged, so the adapter is filtered with
        // an empty string as well.
        textPlaceAndDateSearchCancel.setOnClickListener(view -> clearSearch(editTextPlaceAndDateSearch, view));
        editTextPlaceAndDateSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The adapter is filtered after every edit, once per change, with the full current
                // text.
                mAdapter.filter(editable.toString());
            }
        });
        stateViewFlipper = findViewById(R.id.stateViewFlipperPlaceAndDate);
        recyclerView = findViewById(R.id.recyclerViewPlaceAndDate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The id is read under the same extra key that createIntent writes, and if the extra is
        // missing, loadEvent receives -1.
        mPresenter.loadEvent(getIntent().getLongExtra("ru.telnelio.wine.parent.event.id", -1L));
    }

    @Override
    protected void attachPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.detachView();
        stateViewFlipper = null;
        recyclerView = null;
    }

    @Override
    public void showEvent(Course event) {
        // Only the places of the event reach the adapter; no other field of the event is shown on
        // this screen.
        mAdapter.setItems(event.places);
    }

    @Override
    public void showLoading() {
        stateViewFlipper.showLoading();
    }

    @Override
    public void hideLoading() {
        // Unlike the other list screens, loading ends by switching the flipper to its list state.
        stateViewFlipper.showList();
    }

    @Override
    public void openTasting(Tasting tasting, TastingPlace place) {
        startActivity(TastingDetailActivity.createIntent(this, tasting));
    }

    private static void clearSearch(SimpleEditText editText, View view) {
        editText.setText("");
    }

    private void onBackClicked(View view) {
        navigateBack();
    }

    /**
     * The extra key must match the one read in initViews, or the event id is lost and -1 is
     * loaded.
     */
    public static Intent createIntent(Context context, Long parentEventId) {
        Intent starter = new Intent(context, PlaceAndDateActivity.class);
        starter.putExtra("ru.telnelio.wine.parent.event.id", parentEventId);
        return starter;
    }
}
